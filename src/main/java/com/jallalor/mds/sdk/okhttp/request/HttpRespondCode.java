package com.jallalor.mds.sdk.okhttp.request;

import android.content.Context;
import android.widget.Toast;

/** Tells the user about a server answer other than success. */
public class HttpRespondCode {

    public static void handleRespond(Context context, String resultCode) {
        if (context == null || "0000".equals(resultCode)) return;
        Toast.makeText(context, "请求失败(" + resultCode + ")", Toast.LENGTH_SHORT).show();
    }
}
