package com.jallalor.common.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The HTTP layer's log, under the tag "JbtOkHttp" unless one is given.
 */
public class JbtOkHttpLogger {
    private static final String TAG = "JbtOkHttp";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d2(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d2(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    /**
     * Logs JSON indented; text that is not JSON is logged as it is.
     */
    public static void json(String json) {
        String text = String.valueOf(json).trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException ignored) {
        }
        Log.d(TAG, text);
    }
}
