package com.jallalor.mds.sdk.dbutils.common.util;

import android.util.Log;

/** Log output of the diagnosis SDK (d = debug, i = info, e = error). */
public class LogUtil {

    public static void dd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void di(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void de(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e("dbutils", String.valueOf(msg));
    }
}
