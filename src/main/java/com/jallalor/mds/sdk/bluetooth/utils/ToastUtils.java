/*
 * Shows toasts, doing nothing when the context is null; the two overloads without a duration use
 * LENGTH_SHORT.
 */
package com.jallalor.mds.sdk.bluetooth.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String msg, int duration) {
        if (context != null) Toast.makeText(context, msg, duration).show();
    }

    public static void show(Context context, int resId) {
        if (context != null) Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String msg) {
        if (context != null) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
