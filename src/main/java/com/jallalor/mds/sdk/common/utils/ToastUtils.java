/*
 * Shows Toast messages centred on screen. Each overload resolves its text, from a string resource,
 * a format string with arguments, or plain text, and then hands it to show(Context, CharSequence,
 * int). The default duration is LENGTH_LONG.
 */
package com.jallalor.mds.sdk.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {

    /**
     * This overload alone checks for a null context and then shows nothing. The resource-based
     * overloads read context.getResources() before reaching it, so they need a non-null context.
     */
    public static void show(Context context, CharSequence text, int duration) {
        if (null != context) {
            Toast toast = Toast.makeText(context, text, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * The resource text is used as it is, with any styling kept and no formatting.
     */
    public static void show(Context context, int resId) {
        CharSequence text = context.getResources().getText(resId);
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void show(Context context, int resId, int duration) {
        CharSequence text = context.getResources().getText(resId);
        show(context, text, duration);
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    /**
     * The only overload that uses LENGTH_SHORT.
     */
    public static void showShort(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * The resource is read as a plain String and filled in with String.format, which uses the
     * default locale.
     */
    public static void show(Context context, int resId, Object... args) {
        String text = String.format(context.getResources().getString(resId), args);
        show(context, text, Toast.LENGTH_LONG);
    }

    /**
     * A call with exactly one int after a String, such as show(ctx, "%d items", 5), resolves to
     * the non-varargs show(Context, CharSequence, int). The 5 is then taken as the duration and no
     * formatting is done.
     */
    public static void show(Context context, String text, Object... args) {
        text = String.format(text, args);
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void show(Context context, int resId, int duration, Object... args) {
        String text = String.format(context.getResources().getString(resId), args);
        show(context, text, duration);
    }

    public static void show(Context context, String text, int duration, Object... args) {
        text = String.format(text, args);
        show(context, text, duration);
    }
}
