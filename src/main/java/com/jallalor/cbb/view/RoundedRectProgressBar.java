/*
 * Draws a grey rounded track across the whole view. An orange rounded fill covers the share
 * progress/max of its width. The setters store the values and invalidate the view, so onDraw
 * always uses the latest ones.
 */
package com.jallalor.cbb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar drawn as a rounded track with a rounded fill of progress/max of its width.
 */
public class RoundedRectProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax = 100;
    private int mProgress;

    public RoundedRectProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamps the value into 0..max. With max 100, 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        mPaint.setColor(Color.LTGRAY);
        // The shared rect is reset on each draw because the fill step below narrows it.
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The fill is skipped when max is not positive, which avoids dividing by zero.
        if (mMax > 0 && mProgress > 0) {
            mPaint.setColor(0xFFFF7500);
            // The width times progress is an int product, then divided as a float. For example, a
            // width of 300 with progress 40 of 100 gives a right edge of 120.
            mRect.right = getWidth() * mProgress / (float) mMax;
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
