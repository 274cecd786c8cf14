package com.lanvovia.xjmc.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {

	/** The month as the server names it in queries and replies: "yyyyMM", e.g. "201501". */
	public static String formatYearMonth(long time) {
		return new SimpleDateFormat("yyyyMM", Locale.CHINA).format(new Date(time));
	}
}
