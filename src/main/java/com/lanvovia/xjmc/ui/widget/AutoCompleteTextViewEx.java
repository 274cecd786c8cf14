/*
 * Auto-complete text field that swaps in a bundled bold font from the app's assets when the
 * app-wide language is "uyg". Every constructor calls initFont after the superclass is built, so
 * the asset manager is available by then.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.lanvovia.xjmc.utils.LocaleUtils;

public class AutoCompleteTextViewEx extends AutoCompleteTextView {
    public AutoCompleteTextViewEx(Context context) {
        super(context);
        initFont();
    }

    public AutoCompleteTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public AutoCompleteTextViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont();
    }

    /**
     * 初始化字体
     */
    private void initFont() {
        // The language is read only once, at construction, so a later change to
        // LocaleUtils.language leaves existing views with the typeface chosen here. Each instance
        // loads the font file anew.
        if ("uyg".equals(LocaleUtils.language)) {
            super.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/ALKATIP Basma Bold.TTF"));
        }
    }
}
