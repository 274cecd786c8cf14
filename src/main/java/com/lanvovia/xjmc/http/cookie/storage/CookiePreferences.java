/*
 * Stores the three cookie values in the private SharedPreferences file "cookie_configure", under
 * the cookies' own names, through a lazily created singleton.
 */
package com.lanvovia.xjmc.http.cookie.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvovia.xjmc.MainApplication;

public class CookiePreferences {
	private static CookiePreferences instance;

	private CookiePreferences() {
	}

	public static synchronized CookiePreferences getInstance() {
		if (null == instance) {
			instance = new CookiePreferences();
		}
		return instance;
	}

	private SharedPreferences getSP() {
		return MainApplication.getInstance().getSharedPreferences("cookie_configure", Context.MODE_PRIVATE);
	}

	public void setSmsNoPwdLoginCookie(String value) {
		// commit writes before returning; its boolean result is not checked.
		getSP().edit().putString("SmsNoPwdLoginCookie", value).commit();
	}

	public String getSmsNoPwdLoginCookie() {
		// An absent value reads as "", so CookieStore's getters see it as empty and read
		// preferences again on every call.
		return getSP().getString("SmsNoPwdLoginCookie", "");
	}

	public void setTokenId(String value) {
		getSP().edit().putString("xjcmtokenid", value).commit();
	}

	public String getTokenId() {
		return getSP().getString("xjcmtokenid", "");
	}

	public void setJsSSOCookie(String value) {
		getSP().edit().putString("xjcmjsSSOCookie", value).commit();
	}

	public String getJsSSOCookie() {
		return getSP().getString("xjcmjsSSOCookie", "");
	}

}
