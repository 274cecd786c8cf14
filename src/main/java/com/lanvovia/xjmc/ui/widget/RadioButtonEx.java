/*
 * A RadioButton that, when LocaleUtils.language is "uyg", swaps its typeface for a bold font from
 * the app assets at construction. For any other language it keeps the default typeface.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.lanvovia.xjmc.utils.LocaleUtils;

public class RadioButtonEx extends RadioButton {
	public RadioButtonEx(Context context) {
		super(context);

		initFont();
	}

	public RadioButtonEx(Context context, AttributeSet attrs) {
		super(context, attrs);

		initFont();
	}

	public RadioButtonEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initFont();
	}

	private void initFont() {
		if ("uyg".equals(LocaleUtils.language)) {
			// The font file is read from assets again for every instance constructed.
			Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/ALKATIP Basma Bold.TTF");
			super.setTypeface(typeFace);
		}
	}
}
