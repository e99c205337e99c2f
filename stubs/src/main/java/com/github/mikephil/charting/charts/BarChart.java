// Stands in for MPAndroidChart 3.1: draws each bar data set as bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data != null) {
            drawAxes(canvas);
            for (BarDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                // Bars are plain filled rectangles here; the library also draws each entry's value
                // above its bar by default.
                for (BarEntry e : set.getValues()) {
                    float half = data.getBarWidth() / 2;
                    canvas.drawRect(toPixelX(e.getX() - half), toPixelY(Math.max(0, e.getY()), set),
                            toPixelX(e.getX() + half), toPixelY(Math.min(0, e.getY()), set), paint);
                }
            }
        }
        super.onDraw(canvas);
    }
}
