/*
 * Adds, detects, reads and removes a text prefix that records when a payload was created and how
 * long it stays valid, for both strings and byte arrays. withTimestampPrefix builds the prefix,
 * hasPrefix checks its shape, isExpired compares the current time with creation plus lifetime, and
 * stripPrefix drops everything up to the first space. A payload without the prefix never expires
 * and stripPrefix returns it unchanged. The access$ methods forward to the same operations.
 */
package com.lanvovia.xjmc.common;

// Prefix format: 13-digit timestamp in milliseconds, '-', lifetime in seconds, then a space.
class TimedPayload {
	/**
	 * Compares each byte with the char's code and returns the first match, or -1.
	 */
	private static int indexOfByte(byte[] data, char c) {
		for (int i = 0; i < data.length; i++) {
			if (data[i] == c) {
				return i;
			}
		}
		return -1;
	}

	private static String timestampPrefix(int id) {
		String secondsStr = System.currentTimeMillis() + "";
		// Padding to 13 digits puts the '-' at index 13, which hasPrefix and splitPrefix expect.
		while (secondsStr.length() < 13) {
			secondsStr = "0" + secondsStr;
		}
		return secondsStr + "-" + id + ' ';
	}

	static boolean access$3800(String payload) {
		return isExpired(payload);
	}

	static boolean access$3900(byte[] payload) {
		return isExpired(payload);
	}

	private static byte[] copyOfRange(byte[] original, int from, int to) {
		int newLength = to - from;
		if (newLength < 0) {
			throw new IllegalArgumentException(from + " > " + to);
		}
		byte[] copy = new byte[newLength];
		// If the source ends before 'to', the rest of the copy stays as zero bytes.
		System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
		return copy;
	}

	static String access$4100(String data) {
		return stripPrefix(data);
	}

	static byte[] withTimestampPrefix(int id, byte[] data) {
		byte[] bytes = timestampPrefix(id).getBytes();
		byte[] ret = new byte[(bytes.length + data.length)];
		System.arraycopy(bytes, 0, ret, 0, bytes.length);
		System.arraycopy(data, 0, ret, bytes.length, data.length);
		return ret;
	}

	static byte[] access$4200(byte[] payload) {
		return stripPrefix(payload);
	}

	static boolean isExpired(String payload) {
		return isExpired(payload.getBytes());
	}

	static boolean isExpired(byte[] payload) {
		String[] result = splitPrefix(payload);
		if (result != null && result.length == 2) {
			String timeStr = result[0];
			while (timeStr.startsWith("0")) {
				timeStr = timeStr.substring(1, timeStr.length());
			}
			// Example: prefix "0000000001000-60 " expires once the current time passes 1000 + 60 ×
			// 1000 = 61000 ms. Non-digit text in either field makes Long.valueOf throw
			// NumberFormatException.
			if (System.currentTimeMillis() > Long.valueOf(timeStr).longValue() + (Long.valueOf(result[1]).longValue() * 1000)) {
				return true;
			}
		}
		return false;
	}

	static String stripPrefix(String data) {
		// 32 is the space character. The result is everything after the first space.
		return (data == null || !hasPrefix(data.getBytes())) ? data : data.substring(data.indexOf(32) + 1, data.length());
	}

	static byte[] stripPrefix(byte[] payload) {
		return hasPrefix(payload) ? copyOfRange(payload, indexOfByte(payload, ' ') + 1, payload.length) : payload;
	}

	private static boolean hasPrefix(byte[] payload) {
		// The shape check needs more than 15 bytes, a '-' at index 13 and the first space after
		// index 14, so the lifetime has at least one character.
		return payload != null && payload.length > 15 && payload[13] == '-' && indexOfByte(payload, ' ') > 14;
	}

	private static String[] splitPrefix(byte[] payload) {
		return hasPrefix(payload) ? new String[] { new String(copyOfRange(payload, 0, 13)), new String(copyOfRange(payload, 14, indexOfByte(payload, ' '))) } : null;
	}
}
