/*
 * Button that applies the same bundled bold font when the app-wide language is "uyg", checked once
 * from each constructor. Otherwise it keeps the default typeface.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.lanvovia.xjmc.utils.LocaleUtils;

public class ButtonEx extends Button {
    public ButtonEx(Context context) {
        super(context);
        initFont();
    }

    public ButtonEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public ButtonEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont();
    }

    /**
     * 初始化字体
     */
    private void initFont() {
        // Calling equals on the constant means a null language just fails the check instead of
        // throwing.
        if ("uyg".equals(LocaleUtils.language)) {
            super.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/ALKATIP Basma Bold.TTF"));
        }
    }
}
