/*
 * Turns banner pages around their vertical axis, with rotationY equal to the ViewPager offset
 * times the maximum angle and clamped at one page away. The pivot is vertically centred; pages
 * left of centre end with the pivot on their right edge and pages right of centre on their left
 * edge, so each turns on the side facing the centred page.
 */
package com.jallalor.bid.widget.banner.transformer;

import android.view.View;

public class RotateYTransformer extends BasePageTransformer {

    private static final float DEFAULT_MAX_ROTATE = 35.0f;

    private float mMaxRotate = DEFAULT_MAX_ROTATE;

    public RotateYTransformer() {

    }

    public RotateYTransformer(float maxRotate) {
        mMaxRotate = maxRotate;
    }

    @Override
    public void transformPage(View view, float position) {

        view.setPivotY(view.getHeight() / 2);

        if (position < -1) {
            view.setRotationY(mMaxRotate * -1);
            view.setPivotX(view.getWidth());

        } else if (position <= 1) {
            view.setRotationY(mMaxRotate * position);
            if (position < 0) {
                view.setPivotX(view.getWidth() * (DEFAULT_CENTER - DEFAULT_CENTER * position));
                view.setPivotX(view.getWidth());
            } else {
                view.setPivotX(view.getWidth() * DEFAULT_CENTER * (1 - position));
                view.setPivotX(0f);
            }

        } else {
            view.setRotationY(mMaxRotate * 1);
            view.setPivotX(0f);
        }
    }
}
