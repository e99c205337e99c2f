/*
 * Converts dp to whole pixels by screen density, adding 0.5 so the cast rounds.
 */
package com.jallalor.ui.wheelpicker.util;

import android.content.Context;

public class ConvertUtils {
    /** dp to pixels, rounded. */
    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
