// Stands in for MPAndroidChart 3.1: draws each line data set as a line with circles.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data != null) {
            drawAxes(canvas);
            for (LineDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                // Width 3, radius 6 and straight segments are fixed here; MPAndroidChart uses each
                // set's line width, circle radius and mode.
                paint.setStrokeWidth(3);
                Entry prev = null;
                for (Entry e : set.getValues()) {
                    if (prev != null) {
                        canvas.drawLine(toPixelX(prev.getX()), toPixelY(prev.getY(), set), toPixelX(e.getX()), toPixelY(e.getY(), set), paint);
                    }
                    prev = e;
                }
                paint.setStyle(Paint.Style.FILL);
                for (Entry e : set.getValues()) canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY(), set), 6, paint);
            }
        }
        super.onDraw(canvas);
    }
}
