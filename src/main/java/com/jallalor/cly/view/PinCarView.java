/*
 * Compound marker view. It inflates a layout with a marker image and a shadow image, and lets
 * callers swap the marker drawable. It also plays a short lift or drop of the marker while
 * switching the shadow between a high and a low drawable.
 */
package com.jallalor.cly.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jallalor.bid.activity.R;

public class PinCarView extends RelativeLayout {

    /**
     * 中心标记
     */
    private ImageView endPinImg;
    /**
     * 中心标记阴影
     */
    private ImageView pinShdowImg;

    public PinCarView(Context context) {
        super(context);
        init(context);
    }

    public PinCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinCarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_car_pin, this);
        endPinImg = (ImageView) findViewById(R.id.id_icon_end);
        pinShdowImg = (ImageView) findViewById(R.id.id_icon_shadow);
    }

    public void setEndPinImg(int resId) {
        endPinImg.setImageDrawable(getResources().getDrawable(resId));
    }

    public void startPinAnimation() {
        pinShdowImg.setImageResource(R.drawable.shadow_high);
        // Animates translationY from 0 to -65 pixels in 100 ms, and stopPinAnimation runs the
        // reverse range, so the two calls should alternate; otherwise the marker jumps to the
        // start value first.
        ObjectAnimator.ofFloat(endPinImg, "translationY", 0f, -65).setDuration(100).start();
    }

    public void stopPinAnimation() {
        pinShdowImg.setImageResource(R.drawable.shadow_low);
        ObjectAnimator.ofFloat(endPinImg, "translationY", -65, 0f).setDuration(100).start();
    }

}
