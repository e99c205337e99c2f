/*
 * Date formats kept one per thread, and a helper that formats epoch milliseconds with a format the
 * caller passes.
 */
package com.jallalor.lib.datatransferplugin.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** Formats per thread, since SimpleDateFormat is not thread-safe. */
    public static final ThreadLocal<DateFormat> yyyyMMddHHmmssNoSep = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()));
    /**
     * Dashed date, colon-separated time and milliseconds, in the default locale.
     */
    public static final ThreadLocal<DateFormat> yyyyMMddHHmmssSSS = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()));

    /**
     * Pass the format got from one of these ThreadLocals on the calling thread, so that no
     * SimpleDateFormat is shared across threads.
     */
    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
