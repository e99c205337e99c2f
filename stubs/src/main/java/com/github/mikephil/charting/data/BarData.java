// Stands in for MPAndroidChart 3.1: the bar data sets of a BarChart, with the bar width in x units.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    float barWidth = 0.85f;

    public BarData() {
    }

    public BarData(BarDataSet... sets) {
        for (BarDataSet s : sets) addDataSet(s);
    }

    public void setBarWidth(float width) { barWidth = width; }
    public float getBarWidth() { return barWidth; }
}
