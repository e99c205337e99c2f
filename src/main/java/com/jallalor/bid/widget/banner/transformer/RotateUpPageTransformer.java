/*
 * Mirrors the downward tilt: pages rotate about a pivot on their top edge by the negated offset
 * times the maximum, so left and right pages lean opposite ways, clamped beyond one page. The
 * pivot X moves from the right edge through the centre to the left edge as the offset goes from -1
 * to 1.
 */
package com.jallalor.bid.widget.banner.transformer;

import android.view.View;

public class RotateUpPageTransformer extends BasePageTransformer {

    private static final float DEFAULT_MAX_ROTATE = 15.0f;

    private float mMaxRotate = DEFAULT_MAX_ROTATE;

    public RotateUpPageTransformer() {

    }

    public RotateUpPageTransformer(float maxRotate) {
        mMaxRotate = maxRotate;
    }

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setRotation(mMaxRotate);
            view.setPivotX(view.getWidth());
            view.setPivotY(0f);
        } else if (position <= 1) {
            if (position < 0) {
                view.setPivotX(view.getWidth() * (DEFAULT_CENTER - DEFAULT_CENTER * position));
                view.setPivotY(0f);
                view.setRotation(-mMaxRotate * position);
            } else {
                // Example: position 0.5 with 15 degrees puts the pivot at 0.25 of the width and
                // gives a rotation of -7.5.
                view.setPivotX(view.getWidth() * DEFAULT_CENTER * (1 - position));
                view.setPivotY(0f);
                view.setRotation(-mMaxRotate * position);
            }
        } else {
            view.setRotation(-mMaxRotate);
            view.setPivotX(0f);
            view.setPivotY(0f);
        }
    }
}
