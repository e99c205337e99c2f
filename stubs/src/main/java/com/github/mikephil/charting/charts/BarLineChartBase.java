// Stands in for MPAndroidChart 3.1: a chart with x and y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT), axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean dragEnabled = true, scaleEnabled = true, drawBorders, drawGridBackground;
    private static final float LEFT = 60, TOP = 20, RIGHT = 20, BOTTOM = 50;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    /**
     * Drag and scale flags are only stored: no gesture reads them, so this chart never pans or
     * zooms, unlike the library's.
     */
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    /**
     * The grid background flag is kept but nothing here draws that background, unlike the library.
     */
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    /** The data's x or y range, widened to the axis limits where they are set; bars start from 0. */
    protected float[] range(boolean x, YAxis axis) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = 0; data != null && i < data.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = data.getDataSetByIndex(i);
            if (!x && set.getAxisDependency() != axis.getAxisDependency()) continue;
            for (Entry e : set.getValues()) {
                min = Math.min(min, x ? e.getX() : e.getY());
                max = Math.max(max, x ? e.getX() : e.getY());
            }
        }
        if (min > max) { min = 0; max = 1; }
        if (!x && this instanceof BarChart) { min = Math.min(0, min); max = Math.max(0, max); }
        if (x && this instanceof BarChart) { min -= 0.5f; max += 0.5f; }
        com.github.mikephil.charting.components.AxisBase a = x ? xAxis : axis;
        if (!Float.isNaN(a.getAxisMinimum())) min = a.getAxisMinimum();
        if (!Float.isNaN(a.getAxisMaximum())) max = a.getAxisMaximum();
        if (max == min) max = min + 1;
        return new float[]{min, max};
    }

    @Override
    protected float toPixelX(float x) {
        float[] r = range(true, null);
        return LEFT + (x - r[0]) / (r[1] - r[0]) * (getWidth() - LEFT - RIGHT);
    }

    @Override
    protected float toPixelY(float y, DataSet<?> set) {
        float[] r = range(false, set == null || set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight);
        return getHeight() - BOTTOM - (y - r[0]) / (r[1] - r[0]) * (getHeight() - TOP - BOTTOM);
    }

    protected void drawAxes(Canvas canvas) {
        paint.setStrokeWidth(1);
        paint.setTextSize(xAxis.isEnabled() ? 24 : 0);
        float bottom = getHeight() - BOTTOM;
        if (drawBorders) {
            paint.setColor(0xFF999999);
            canvas.drawLine(LEFT, TOP, getWidth() - RIGHT, TOP, paint);
            canvas.drawLine(getWidth() - RIGHT, TOP, getWidth() - RIGHT, bottom, paint);
        }
        paint.setColor(0xFF999999);
        canvas.drawLine(LEFT, bottom, getWidth() - RIGHT, bottom, paint);
        // Only the bottom line and the left axis are drawn here; the library also shows the right
        // axis and grid lines by default.
        if (axisLeft.isEnabled()) canvas.drawLine(LEFT, TOP, LEFT, bottom, paint);
        float[] rx = range(true, null), ry = range(false, axisLeft);
        int n = Math.max(2, xAxis.getLabelCount());
        for (int i = 0; i < n && xAxis.isEnabled(); i++) {
            float v = rx[0] + (rx[1] - rx[0]) * i / (n - 1);
            canvas.drawText(xAxis.label(v), toPixelX(v) - 10, bottom + 30, paint);
        }
        n = Math.max(2, axisLeft.getLabelCount());
        for (int i = 0; i < n && axisLeft.isEnabled(); i++) {
            float v = ry[0] + (ry[1] - ry[0]) * i / (n - 1);
            canvas.drawText(axisLeft.label(v), 2, toPixelY(v, null) + 8, paint);
        }
    }
}
