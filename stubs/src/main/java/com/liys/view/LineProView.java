// Stands in for the copied LineProView module: a horizontal progress line (progress out of maxProgress).
package com.liys.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LineProView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG), bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double progress;
    private int maxProgress = 100;

    public LineProView(Context context) {
        this(context, null);
    }

    public LineProView(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(0xFFE5E5E5);
        bar.setColor(0xFFED6E00);
    }

    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
    }

    public double getProgress() {
        return progress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = Math.max(1, maxProgress);
        setProgress(progress);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth();
        canvas.drawRoundRect(0, 0, w, h, h / 2, h / 2, track);
        canvas.drawRoundRect(0, 0, (float) (w * progress / maxProgress), h, h / 2, h / 2, bar);
    }
}
