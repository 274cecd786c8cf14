package com.lanvovia.xjmc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * 界面语言: "cn" (汉语) or "uyg" (维吾尔语). The choice is kept in the preferences, read again by
 * applyLocale at every start, and sent to the server as the "language" header and parameter.
 */
public class LocaleUtils {
	private static final String PREFS = "language_config";
	private static final String KEY = "language";

	public static String language = "cn";

	/**
	 * Loads the saved language and applies it to the activity's resources.
	 */
	public static void applyLocale(Activity activity) {
		language = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, language);
		Resources res = activity.getResources();
		Configuration config = res.getConfiguration();
		config.locale = "uyg".equals(language) ? new Locale("ug", "CN") : Locale.SIMPLIFIED_CHINESE;
		res.updateConfiguration(config, res.getDisplayMetrics());
	}

	/** 选择汉语 */
	public static void selectFirstLocale(Activity activity) {
		saveLanguage(activity, "cn");
		applyLocale(activity);
	}

	/** 选择维吾尔语 */
	public static void selectSecondLocale(Activity activity) {
		saveLanguage(activity, "uyg");
		applyLocale(activity);
	}

	/**
	 * Toggles cn and uyg; the new language takes effect when the app starts again.
	 */
	public static void switchLanguage(Context context) {
		saveLanguage(context, "uyg".equals(language) ? "cn" : "uyg");
	}

	private static void saveLanguage(Context context, String lang) {
		language = lang;
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, lang).commit();
	}
}
