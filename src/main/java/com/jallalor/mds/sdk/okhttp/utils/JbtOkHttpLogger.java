/*
 * Writes warnings to the Android log under tag JbtOkHttp, only after debug(true).
 */
package com.jallalor.mds.sdk.okhttp.utils;

import android.util.Log;

public class JbtOkHttpLogger {
    private static boolean debug;

    public static void debug(boolean enable) {
        debug = enable;
    }

    public static void w(String msg) {
        if (debug) Log.w("JbtOkHttp", msg);
    }
}
