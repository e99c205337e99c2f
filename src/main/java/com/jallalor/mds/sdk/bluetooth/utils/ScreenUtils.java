/*
 * Sizes dialog windows as fractions of the display's pixel width and height.
 */
package com.jallalor.mds.sdk.bluetooth.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtils {

    /** Sizes a dialog to the given fractions of the screen width and height. */
    public static void setActivityDialogHeightAndWidth(Dialog dialog, Context context, double widthRate, double heightRate) {
        Window window = dialog.getWindow();
        // A dialog without a window is left as it is.
        if (window == null) return;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The cast truncates, e.g. 1080 px width at 0.75 gives 810, and at 0.333 gives 359 (359.64
        // cut down).
        lp.width = (int) (dm.widthPixels * widthRate);
        lp.height = (int) (dm.heightPixels * heightRate);
        window.setAttributes(lp);
    }
}
