package com.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 把服务器的 createTimeUnix（自 1970 年起的秒数，字符串）转成日期文字；不是数字时得到 ""。
 */
public class DateUtils {

	// 例：2016年03月05日 14:30
	public static String timet(String time) {
		return format(time, "yyyy年MM月dd日 HH:mm");
	}

	// 例：2016-03-05
	public static String timets(String time) {
		return format(time, "yyyy-MM-dd");
	}

	private static String format(String time, String pattern) {
		long seconds;
		try {
			seconds = Long.parseLong(time.trim());
		} catch (Exception e) {
			return "";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(new Date(seconds * 1000L));
	}
}
