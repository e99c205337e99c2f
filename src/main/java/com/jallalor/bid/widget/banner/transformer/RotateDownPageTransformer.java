/*
 * Tilts banner pages in the screen plane about a pivot on their bottom edge, with the angle
 * proportional to the ViewPager offset and clamped to the maximum beyond one page. The pivot
 * slides from the right edge (position -1) through the centre (0) to the left edge (1).
 */
package com.jallalor.bid.widget.banner.transformer;

import android.view.View;

public class RotateDownPageTransformer extends BasePageTransformer {

    private static final float DEFAULT_MAX_ROTATE = 15.0f;

    private float mMaxRotate = DEFAULT_MAX_ROTATE;

    public RotateDownPageTransformer() {
    }

    public RotateDownPageTransformer(float maxRotate) {
        mMaxRotate = maxRotate;
    }

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setRotation(mMaxRotate * -1);
            view.setPivotX(view.getWidth());
            view.setPivotY(view.getHeight());
        } else if (position <= 1) {
            if (position < 0) {
                // Example: position -0.5 with the default 15 puts the pivot at 0.75 of the width
                // and gives a rotation of -7.5 degrees.
                view.setPivotX(view.getWidth() * (DEFAULT_CENTER - DEFAULT_CENTER * position));
                view.setPivotY(view.getHeight());
                view.setRotation(mMaxRotate * position);
            } else {
                view.setPivotX(view.getWidth() * DEFAULT_CENTER * (1 - position));
                view.setPivotY(view.getHeight());
                view.setRotation(mMaxRotate * position);
            }
        } else {
            view.setRotation(mMaxRotate);
            view.setPivotX(view.getWidth() * 0);
            view.setPivotY(view.getHeight());
        }
    }
}
