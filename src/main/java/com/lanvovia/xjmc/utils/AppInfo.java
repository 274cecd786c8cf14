package com.lanvovia.xjmc.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.util.DisplayMetrics;

public class AppInfo {

	/** "width*height" in pixels, as the server statistics take it. */
	public static String getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	/** A string meta-data of the application element of the manifest; "" when missing. */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(key) != null) {
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			// own package: always found
		}
		return "";
	}

	/** Business introductions come as HTML fragments (line breaks, bold). */
	public static CharSequence formatText(String text) {
		return text == null ? "" : Html.fromHtml(text);
	}

	/** This installation's id on the push platform: the device token. */
	public static String getClientId(Context context) {
		return DeviceUtils.getDeviceToken();
	}

	/** An SMS verification code is six digits. */
	public static boolean isValidCode(String code) {
		return code != null && code.matches("\\d{6}");
	}
}
