// Stands in for MPAndroidChart 3.1: a y axis (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    final AxisDependency side;
    YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    float spaceTop = 10f, spaceBottom = 10f;
    boolean drawZeroLine;

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    public AxisDependency getAxisDependency() { return side; }
    public void setPosition(YAxisLabelPosition position) { this.position = position; }
    public void setSpaceTop(float percent) { spaceTop = percent; }
    public void setSpaceBottom(float percent) { spaceBottom = percent; }
    public void setDrawZeroLine(boolean enabled) { drawZeroLine = enabled; }
}
