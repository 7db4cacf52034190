/*
 * Formats epoch millis to text and parses text back, using HH:mm or yyyy-MM-dd HH:mm as chosen by
 * a flag, with Locale.CHINA and the default time zone.
 */
package com.misarex.younixiaoyuan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化封装类
 * 
 */
public class TimeFormat {
	
	private static final String TIME_FORMAT = "HH:mm";
	
	private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
	
	
	/**
	 * 格式化 时间和日期
	 * @param mis
	 * @param isWithDate
	 * @return
	 */

	public static String formatTime(long mis, boolean isWithDate) {
		return formatWithPattern(mis, patternFor(isWithDate));
	}
		
	private static String formatWithPattern(long mis, String pattern) {
		// A new SimpleDateFormat per call, so calls from different threads share no formatter.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(mis));
	}
	
	/**
	 * 解析时间字符串，失败返回0
	 * @param timeStr
	 * @param isWithDate
	 * @return
	 */

	public static long parseTime(String timeStr, boolean isWithDate) {
		return parseWithPattern(timeStr, patternFor(isWithDate));
	}
		
	private static long parseWithPattern(String timeStr, String pattern) {
		try {
			// A time-only string parses to that time on 1970-01-01 in the local zone: in UTC+8,
			// 08:30 gives 1,800,000.
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(timeStr).getTime();
		} catch (Throwable e) {
			
		}
		// Any Throwable, including null input, returns 0, which is also the result for 08:00
		// parsed as time-only in UTC+8.
		return 0;
	}
	
    /**
     * 选择时间格式
     * @param isWithDate 是否包含日期
     * @return
     */
   
	private static String patternFor(boolean isWithDate)
	{
		if (isWithDate) return DATE_TIME_FORMAT;
		else return TIME_FORMAT;
	}
}
