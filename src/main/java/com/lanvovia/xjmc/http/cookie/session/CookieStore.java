/*
 * Keeps the SmsNoPwdLoginCookie, xjcmtokenid and xjcmjsSSOCookie values, each in an AppState field
 * backed by CookiePreferences. Getters load from preferences only while the field is empty.
 * Setters ignore null and write both places.
 */
package com.lanvovia.xjmc.http.cookie.session;

import android.text.TextUtils;

import com.lanvovia.xjmc.storage.AppState;

import java.util.HashMap;

public class CookieStore {
	public static String getSmsCookie() {
		if (TextUtils.isEmpty(AppState.userName)) {
			AppState.userName = com.lanvovia.xjmc.http.cookie.storage.CookiePreferences.getInstance().getSmsNoPwdLoginCookie();
		}

		return AppState.userName;
	}

	/**
	 * Splits on ";" and then "=". Parts without "=", such as HttpOnly, are dropped, a value stops
	 * at a second "=", and a later duplicate name wins. Example: "xjcmtokenid=abc; Path=/;
	 * HttpOnly" gives {xjcmtokenid=abc, Path=/}. Null or empty input gives null.
	 */
	public static HashMap parseCookies(String cookieStr) {
		HashMap result = null;
		do {
			if (!TextUtils.isEmpty(cookieStr)) {
				String[] cookies = cookieStr.split(";");
				if (null != cookies && cookies.length > 0) {
					result = new HashMap();
					String[] keyValue = null;
					for (int i = 0; i < cookies.length; i++) {
						keyValue = cookies[i].split("=");
						if (null != keyValue && keyValue.length >= 2) {
							String key = keyValue[0] == null ? "" : keyValue[0].trim();
							String value = keyValue[1] == null ? "" : keyValue[1].trim();
							result.put(key, value);
						}
					}
					break;
				}
				break;
			}
		} while (false);
		return result;
	}

	public static String getTokenId() {
		if (TextUtils.isEmpty(AppState.lastError)) {
			AppState.lastError = com.lanvovia.xjmc.http.cookie.storage.CookiePreferences.getInstance().getTokenId();
		}
		return AppState.lastError;
	}

	public static void setSmsCookie(String smsCookie) {
		if (null != smsCookie) {
			AppState.userName = smsCookie;
			com.lanvovia.xjmc.http.cookie.storage.CookiePreferences.getInstance().setSmsNoPwdLoginCookie(smsCookie);
		}

	}

	public static String getJsSSOCookie() {
		if (TextUtils.isEmpty(AppState.sessionToken)) {
			AppState.sessionToken = com.lanvovia.xjmc.http.cookie.storage.CookiePreferences.getInstance().getJsSSOCookie();
		}
		return AppState.sessionToken;
	}

	public static void setTokenId(String tokenId) {
		if (null != tokenId) {
			AppState.lastError = tokenId;
			com.lanvovia.xjmc.http.cookie.storage.CookiePreferences.getInstance().setTokenId(tokenId);
		}

	}

	public static void setJsSSOCookie(String jsSSOCookie) {
		if (null != jsSSOCookie) {
			AppState.sessionToken = jsSSOCookie;
			com.lanvovia.xjmc.http.cookie.storage.CookiePreferences.getInstance().setJsSSOCookie(jsSSOCookie);
		}

	}
}
