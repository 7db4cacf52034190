/*
 * Formats and parses the pickers' date texts. The forms with a time are handed to TimeFormat, and
 * the date-only form is handled here with a fixed Chinese locale, so the output doesn't follow the
 * device language.
 */
package com.misarex.younixiaoyuan.utils.view;

import com.misarex.younixiaoyuan.utils.TimeFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The pickers' date texts: "yyyy-MM-dd HH:mm" with the time, "yyyy-MM-dd" without it, "HH:mm" for
 * the time alone.
 */
public class DateFormatter {

    public static String format(long millis, boolean withTime) {
        return formatDate(millis, withTime);
    }

    public static String formatDate(long millis, boolean withTime) {
        if (withTime) {
            return TimeFormat.formatTime(millis, true);
        }
        // Each call builds its own SimpleDateFormat, so calls on different threads share no
        // formatter state.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    public static String formatTime(long millis) {
        return TimeFormat.formatTime(millis, false);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" (or "yyyy-MM-dd" without the time); 0 when it can't.
     */
    public static long parseToMillis(String text, boolean withTime) {
        if (withTime) {
            return TimeFormat.parseTime(text, true);
        }
        try {
            // A date-only text is read as midnight of that day in the default time zone; null or
            // malformed text throws inside the try and gives 0.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
