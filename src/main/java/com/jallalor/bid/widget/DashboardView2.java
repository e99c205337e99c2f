/*
 * The setters store max, value and caption and then invalidate. onDraw reads them to draw a faint
 * full-track arc, a solid arc for the value, and two centred lines of text. The arc's square comes
 * from the view's width, so the view's height does not shape the gauge.
 */
package com.jallalor.bid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A gauge: a 240° arc from 0 to max, the current value filled in, the value and a caption below. */
public class DashboardView2 extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG), textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100, value;
    private String bottomText = "";

    public DashboardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        // max is kept at least 1, so the division by max in onDraw can never be by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
        invalidate();
    }

    /** Shows a new value, kept within 0..max. */
    public void udDataSpeed(int value) {
        this.value = Math.max(0, Math.min(max, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by the stroke width so the thick stroke is not cut off at the view's
        // edges.
        float pad = arcPaint.getStrokeWidth();
        RectF oval = new RectF(pad, pad, getWidth() - pad, getWidth() - pad);
        arcPaint.setAlpha(60);
        // A start of 150° is the lower left, and a 240° sweep ends at 30° on the lower right,
        // leaving a 120° gap at the bottom.
        canvas.drawArc(oval, 150, 240, false, arcPaint);
        arcPaint.setAlpha(255);
        // The sweep is proportional to value: with value 25 and max 100, it sweeps 60°.
        canvas.drawArc(oval, 150, 240f * value / max, false, arcPaint);
        canvas.drawText(String.valueOf(value), getWidth() / 2f, getWidth() / 2f, textPaint);
        // The caption's baseline sits 1.5 text sizes below the value's baseline, which is at the
        // centre of the square.
        canvas.drawText(bottomText, getWidth() / 2f, getWidth() / 2f + textPaint.getTextSize() * 1.5f, textPaint);
    }
}
