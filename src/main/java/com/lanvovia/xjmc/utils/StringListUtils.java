package com.lanvovia.xjmc.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringListUtils {

	/** "" for a null or empty list. */
	public static String join(List list, String separator) {
		return list == null ? "" : TextUtils.join(separator, list);
	}

	/** An empty list for null or "". */
	public static List split(String text, String separator) {
		List<String> list = new ArrayList<String>();
		if (!TextUtils.isEmpty(text)) {
			list.addAll(Arrays.asList(TextUtils.split(text, separator)));
		}
		return list;
	}
}
