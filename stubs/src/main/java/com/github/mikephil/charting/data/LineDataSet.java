// Stands in for MPAndroidChart 3.1: entries drawn as a line with circles.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    Mode mode = Mode.LINEAR;
    /**
     * MPAndroidChart starts at 2.5, 8 and 4, clamps width to 0.2–10 and converts these from dp;
     * the setters here store values as given.
     */
    float lineWidth = 1f, circleRadius = 4f, circleHoleRadius = 2f;
    int circleColor = 0xFF8CEAFF, circleHoleColor = 0xFFFFFFFF;
    boolean drawCircleHole = true, drawFilled;
    Drawable fillDrawable;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) { this.mode = mode; }
    public Mode getMode() { return mode; }
    public void setLineWidth(float width) { lineWidth = width; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public void setCircleHoleRadius(float radius) { circleHoleRadius = radius; }
    public void setCircleColor(int color) { circleColor = color; }
    public void setCircleHoleColor(int color) { circleHoleColor = color; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
}
