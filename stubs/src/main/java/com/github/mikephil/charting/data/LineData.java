// Stands in for MPAndroidChart 3.1: the line data sets of a LineChart.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
    public LineData() {
    }

    public LineData(LineDataSet... sets) {
        for (LineDataSet s : sets) addDataSet(s);
    }
}
