/*
 * Every constructor applies a bold font from the app assets when LocaleUtils.language is "uyg";
 * otherwise the default typeface stays.
 */
package com.lanvovia.xjmc.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lanvovia.xjmc.utils.LocaleUtils;

/**
 * 扩展EditText
 */
public class EditTextEx extends EditText
{

	public EditTextEx(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initFont();
	}

	public EditTextEx(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initFont();
	}

	public EditTextEx(Context context)
	{
		super(context);
		initFont();
	}

	private void initFont()
	{
		final String alkatipbasmabold = "fonts/ALKATIP Basma Bold.TTF";
		// The language is checked only at construction, so a later language change leaves existing
		// fields unchanged. The font asset is loaded again for each instance.
		if ("uyg".equals(LocaleUtils.language))
		{
			super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), alkatipbasmabold));
		}
	}
}
