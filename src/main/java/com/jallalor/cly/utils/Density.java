package com.jallalor.cly.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Pixel sizes of the chart views' texts and lines, from dp/sp for the screen's density.
 */
public class Density {
    private final float ysize;
    private final float timetextsize;
    private final float xUnitleft;
    private final float yUnitleft;
    private final float contentLineThick;
    private final float redLineThick;
    private final float content_right;
    private final float content_dateheight;
    private final float content_timeheight;
    private final int horizontalLineCount = 5;

    public Density(Context context) {
        ysize = sp(context, 10);
        timetextsize = sp(context, 10);
        xUnitleft = dp(context, 2);
        yUnitleft = dp(context, 12);
        contentLineThick = dp(context, 1.5f);
        redLineThick = dp(context, 1);
        content_right = dp(context, 50);
        content_dateheight = dp(context, 28);
        content_timeheight = dp(context, 16);
    }

    private static float dp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static float sp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    /** Text size of the y axis labels. */
    public float getYsize() {
        return ysize;
    }

    /** Text size of the time labels at a touched point. */
    public float getTimetextsize() {
        return timetextsize;
    }

    /** x of the unit label at the top of the y axis. */
    public float getxUnitleft() {
        return xUnitleft;
    }

    /** y of the unit label at the top of the y axis. */
    public float getyUnitleft() {
        return yUnitleft;
    }

    public float getContentLineThick() {
        return contentLineThick;
    }

    /** Width of the marker line at a touched point. */
    public float getRedLineThick() {
        return redLineThick;
    }

    /** How far the labels of a touched point move left near the right edge. */
    public float getContent_right() {
        return content_right;
    }

    public float getContent_dateheight() {
        return content_dateheight;
    }

    public float getContent_timeheight() {
        return content_timeheight;
    }

    /** Number of horizontal grid lines. */
    public int getHorizontalLineCount() {
        return horizontalLineCount;
    }
}
