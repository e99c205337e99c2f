package com.jallalor.bid.utils.chart;

/**
 * Shared sizes of the hand-drawn charts, in pixels: the margin around the plot area (the space for the
 * axis labels) and the x position of the y-axis labels.
 */
public class SurfviceUtils {
    public static int yLeftLength = 50;
    public static int ytextplace = 10;
}
