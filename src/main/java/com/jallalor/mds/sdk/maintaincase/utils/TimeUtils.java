package com.jallalor.mds.sdk.maintaincase.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts of the SDK. An empty or null pattern means "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** The current time in the pattern. */
    public static String getTime(String pattern) {
        return format(new Date(), pattern);
    }

    /** A millisecond timestamp given as text, in the pattern; "" when it is not a number. */
    public static String timeStamp2Date(String millis, String pattern) {
        try {
            return format(new Date(Long.parseLong(millis.trim())), pattern);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /** The time stamp ("sjc") of the emissions-station web service requests. */
    public static String nmObdGetSystemTimeStr() {
        return getTime("yyyyMMddHHmmss");
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.getDefault()).format(date);
    }
}
