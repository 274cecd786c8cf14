package com.lanvovia.xjmc.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.lanvovia.xjmc.MainApplication;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DisplayUtils {

	/** null when no such class is in the app. */
	public static Class<?> classForName(String className) {
		try {
			return Class.forName(className);
		} catch (Exception e) {
			return null;
		}
	}

	public static int dpToPx(int dp) {
		return (int) (dp * MainApplication.getInstance().getScreenDensity() + 0.5f);
	}

	/**
	 * Colours every match of regex in text; a positive sizeScale also scales the matches (-1 keeps
	 * the size).
	 */
	public static SpannableString highlightMatches(String text, String regex, int colorRes, float sizeScale) {
		SpannableString span = new SpannableString(text);
		int color = MainApplication.getInstance().getResources().getColor(colorRes);
		Matcher m = Pattern.compile(regex).matcher(text);
		while (m.find()) {
			span.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (sizeScale > 0) {
				span.setSpan(new RelativeSizeSpan(sizeScale), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return span;
	}

	/** Half up: 1.005 gives 1.01, 12.344 gives 12.34. */
	public static double roundTo2Decimals(double value) {
		return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static String getString2(int resId) {
		return MainApplication.getInstance().getString(resId);
	}
}
