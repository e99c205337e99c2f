package com.jallalor.mds.sdk.okhttp.request;

import android.content.Context;
import android.widget.Toast;

/** Tells the user about a server answer other than success. */
public class HttpRespondCode {

    public static void handleRespond(Context context, String resultCode) {
        if (context == null || "0000".equals(resultCode)) return;
        Toast.makeText(context, "请求失败(" + resultCode + ")", Toast.LENGTH_SHORT).show();
    }

    /** Shows the server's own message. */
    public static void showResponseMsg(Context context, String message) {
        if (context != null && message != null && !message.isEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
