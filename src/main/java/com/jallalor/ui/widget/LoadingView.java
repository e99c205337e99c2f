/*
 * start() replaces any running animation with a fresh linear rotation of one full turn per 1000 ms
 * around the view's centre, repeated without end. stop() clears it, which removes the rotation
 * from the image.
 */
package com.jallalor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that turns while loading: start() spins it around its centre, stop() halts it.
 */
public class LoadingView extends AppCompatImageView {
    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // The 0.5 relative-to-self pivots put the axis at half the view's width and half its
        // height.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }

    public void stop() {
        clearAnimation();
    }
}
