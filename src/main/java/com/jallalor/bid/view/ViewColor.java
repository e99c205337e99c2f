package com.jallalor.bid.view;

import android.app.Activity;

/** Status bar colour of a screen. */
public class ViewColor {
    public static void setColor(Activity activity, int color) {
        StatusBarCompat.setStatusBarColor(activity, color);
    }
}
