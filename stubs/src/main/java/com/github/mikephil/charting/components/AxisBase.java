// Stands in for MPAndroidChart 3.1: an axis: range, labels, lines.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected float axisMinimum = Float.NaN, axisMaximum = Float.NaN, granularity = 1f;
    protected int labelCount = 6;
    protected boolean forceLabels, drawGridLines = true, drawLabels = true, drawAxisLine = true, gridLinesBehindData = true;
    protected ValueFormatter valueFormatter;

    public void setAxisMinimum(float min) { axisMinimum = min; }
    public void setAxisMaximum(float max) { axisMaximum = max; }
    public float getAxisMinimum() { return axisMinimum; }
    public float getAxisMaximum() { return axisMaximum; }
    public void setGranularity(float granularity) { this.granularity = granularity; }
    public void setLabelCount(int count, boolean force) { labelCount = count; forceLabels = force; }
    public int getLabelCount() { return labelCount; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public void setDrawGridLinesBehindData(boolean enabled) { gridLinesBehindData = enabled; }
    /**
     * Does nothing in this stub; MPAndroidChart draws the grid lines dashed with these lengths.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public String label(float value) {
        return valueFormatter != null ? valueFormatter.getAxisLabel(value, this)
                : value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
