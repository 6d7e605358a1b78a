package com.qd.jggl_app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Small helpers.
 */
public class Utils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private Utils() {
    }

    /**
     * Formats a time in milliseconds since the epoch as UTC with the given SimpleDateFormat
     * pattern; null or empty pattern means "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatUTC(long millis, String pattern) {
        String p = pattern == null || pattern.length() == 0 ? DEFAULT_PATTERN : pattern;
        SimpleDateFormat format = new SimpleDateFormat(p, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
