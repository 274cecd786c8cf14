package com.lanvovia.xjmc.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lenient JSON reads for the reply parsers: a missing key or a value of another type gives "", 0
 * or null instead of an exception.
 */
public class JsonUtils {

	/** "" when the key is missing or JSON null. */
	public static String getString(JSONObject json, String key) {
		if (json == null || json.isNull(key)) {
			return "";
		}
		return json.optString(key, "");
	}

	public static int getInt(JSONObject json, String key) {
		return json == null ? 0 : json.optInt(key, 0);
	}

	public static long getLong(JSONObject json, String key) {
		return json == null ? 0 : json.optLong(key, 0);
	}

	public static JSONObject getJsonObject(JSONObject json, String key) {
		return json == null ? null : json.optJSONObject(key);
	}

	public static JSONArray getJSONArray(JSONObject json, String key) {
		return json == null ? null : json.optJSONArray(key);
	}
}
