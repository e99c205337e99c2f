package com.jallalor.common.utils;

import android.graphics.Color;

public class ColorUtils {

    /**
     * The colour at fraction (0..1) of the way from startColor to endColor, channel by channel.
     */
    public static int getCurrentColor(float fraction, int startColor, int endColor) {
        return Color.argb(mix(fraction, Color.alpha(startColor), Color.alpha(endColor)),
                mix(fraction, Color.red(startColor), Color.red(endColor)),
                mix(fraction, Color.green(startColor), Color.green(endColor)),
                mix(fraction, Color.blue(startColor), Color.blue(endColor)));
    }

    private static int mix(float fraction, int start, int end) {
        return Math.round(start + (end - start) * fraction);
    }
}
