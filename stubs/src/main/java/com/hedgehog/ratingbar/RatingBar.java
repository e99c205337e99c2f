// Stands in for hedgehog's RatingBar: a row of starCount stars (drawn as plain discs) filled up to the rating; a tap sets the rating in half steps.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RatingBar extends View {
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG), fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int starCount = 5;
    private float star;
    private boolean clickable = true;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        empty.setColor(0xFFDDDDDD);
        fill.setColor(0xFFFFB400);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setStarCount(int starCount) {
        this.starCount = Math.max(0, starCount);
        invalidate();
    }

    public int getStarCount() {
        return starCount;
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(starCount, star));
        invalidate();
    }

    public float getStar() {
        return star;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * Math.max(1, starCount) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (starCount == 0) return;
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) starCount;
        float cy = getHeight() / 2f, r = Math.min(cell, getHeight()) * 0.4f;
        for (int i = 0; i < starCount; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            canvas.drawCircle(cx, cy, r, empty);
            float part = Math.max(0, Math.min(1, star - i));
            if (part > 0) {
                canvas.save();
                canvas.clipRect(cx - r, cy - r, cx - r + 2 * r * part, cy + r);
                canvas.drawCircle(cx, cy, r, fill);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable || starCount == 0) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) starCount;
            float value = cell <= 0 ? 0 : (event.getX() - getPaddingLeft()) / cell;
            setStar((float) Math.ceil(value * 2) / 2f);
            if (listener != null) listener.onRatingChange(star);
        }
        return true;
    }
}
