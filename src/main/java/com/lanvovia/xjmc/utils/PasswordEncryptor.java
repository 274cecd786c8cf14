package com.lanvovia.xjmc.utils;

import com.lanvovia.xjmc.common.AppLogger;
import com.service.pushservice.DesCrypto;

/**
 * Reversible encoding of the login password: DES/CBC with the app's key, then Base64 (the push
 * client's DesCrypto). The encoded text is what the password login sends as "p" and what is saved
 * for "remember password"; decrypt gives the typed password back.
 */
public class PasswordEncryptor {
	private static final String KEY = "xjmcc@pw";

	/** "" when the text cannot be encoded. */
	public static String encrypt(String plain) {
		try {
			return DesCrypto.encrypt(plain, KEY, "UTF-8");
		} catch (Exception e) {
			AppLogger.error("PasswordEncryptor", e.toString());
			return "";
		}
	}

	/** "" when the text is not an encoded password. */
	public static String decrypt(String cipher) {
		try {
			return DesCrypto.decrypt(cipher, KEY, "UTF-8");
		} catch (Exception e) {
			AppLogger.error("PasswordEncryptor", e.toString());
			return "";
		}
	}
}
