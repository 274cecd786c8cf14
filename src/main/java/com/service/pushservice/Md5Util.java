/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters. It
 * returns null if hashing throws.
 */
package com.service.pushservice;

import java.security.MessageDigest;

public class Md5Util {

	public static final String md5Hex(String str) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			// getBytes uses the platform default charset, so non-ASCII input hashes according to
			// that charset.
			byte[] strTemp = str.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char[] buf = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte widens to an int with its sign extended, and the mask keeps only the
				// high nibble. For example, 0xA5 gives 'a' here and '5' on the next line.
				buf[k++] = hexDigits[byte0 >>> 4 & 0xf];
				buf[k++] = hexDigits[byte0 & 0xf];
			}
			String s = new String(buf);
			return s;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
