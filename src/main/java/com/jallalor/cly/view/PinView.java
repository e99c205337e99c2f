package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The pin in the middle of the map picker; it hops while the map moves. Without an image it draws
 * a plain pin.
 */
public class PinView extends AppCompatImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PinView(Context context) {
        super(context);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The image of the pin at rest.
     */
    public void setEndPinImg(int resId) {
        setImageResource(resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() != null) {
            return;
        }
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 4;
        mPaint.setColor(Color.parseColor("#0080ED"));
        mPaint.setStrokeWidth(r / 3);
        canvas.drawLine(w / 2, r * 2, w / 2, h, mPaint);
        canvas.drawCircle(w / 2, r, r, mPaint);
    }

    public void startPinAnimation() {
        TranslateAnimation hop = new TranslateAnimation(0, 0, 0, -getHeight() / 4f);
        hop.setDuration(300);
        hop.setRepeatCount(Animation.INFINITE);
        hop.setRepeatMode(Animation.REVERSE);
        startAnimation(hop);
    }

    public void stopPinAnimation() {
        clearAnimation();
    }
}
