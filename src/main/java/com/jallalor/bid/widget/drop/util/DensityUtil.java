package com.jallalor.bid.widget.drop.util;

import android.app.Activity;
import android.content.Context;

/** dp to pixels, and the height an empty-list placeholder takes. */
public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The screen height less the status bar and a 100 dp title/filter area. */
    public static int getEmptyLayoutHeight(Activity activity) {
        int screen = activity.getResources().getDisplayMetrics().heightPixels;
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int status = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        return screen - status - dip2px(activity, 100);
    }
}
