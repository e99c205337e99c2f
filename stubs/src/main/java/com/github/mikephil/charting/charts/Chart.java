// Stands in for MPAndroidChart 3.1: a view that holds chart data and draws it plainly; a tap picks the nearest entry and shows the marker there.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T data;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected MarkerView marker;
    protected Highlight highlight;
    protected Entry highlighted;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        highlighted = null;
        invalidate();
    }

    public T getData() { return data; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public void setMarker(MarkerView marker) { this.marker = marker; }
    public Highlight getHighlighted() { return highlight; }

    /**
     * No animation runs in this stub: the chart only redraws, while the library grows the values
     * along y over the given time.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    protected abstract float toPixelX(float x);

    protected abstract float toPixelY(float y, DataSet<?> set);

    /**
     * The description and legend are held but never drawn by this stub, while the library draws
     * both by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSetCount() == 0) {
            paint.setColor(0xFF888888);
            paint.setTextSize(30);
            canvas.drawText("No chart data available.", 20, getHeight() / 2f, paint);
            return;
        }
        if (marker != null && highlighted != null) {
            marker.refreshContent(highlighted, highlight);
            MPPointF offset = marker.getOffset();
            canvas.save();
            canvas.translate(toPixelX(highlighted.getX()) + offset.x,
                    toPixelY(highlighted.getY(), data.getDataSetByIndex(highlight.getDataSetIndex())) + offset.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float best = Float.MAX_VALUE;
            for (int i = 0; i < data.getDataSetCount(); i++) {
                DataSet<? extends Entry> set = data.getDataSetByIndex(i);
                if (!set.isHighlightEnabled()) continue;
                for (Entry e : set.getValues()) {
                    float d = Math.abs(toPixelX(e.getX()) - event.getX()) + Math.abs(toPixelY(e.getY(), set) - event.getY()) / 4;
                    if (d < best) {
                        best = d;
                        highlighted = e;
                        highlight = new Highlight(e.getX(), e.getY(), i);
                    }
                }
            }
            invalidate();
        }
        return true;
    }
}
