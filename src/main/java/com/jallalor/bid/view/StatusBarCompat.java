/*
 * Sets an activity's status bar colour in one call, which ViewColor forwards to.
 */
package com.jallalor.bid.view;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** Colours the status bar of an activity. */
public class StatusBarCompat {
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The window has to draw the system bar backgrounds for setStatusBarColor to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
