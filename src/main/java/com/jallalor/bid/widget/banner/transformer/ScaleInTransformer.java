/*
 * Scales each banner page by its offset from the centre.
 */
package com.jallalor.bid.widget.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/** Banner pages beside the current one shown at 85% size. */
public class ScaleInTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // The scale falls linearly with distance from the centre: position 0 gives 1, 0.5 gives
        // 0.925, and ±1 or beyond gives 0.85.
        float scale = position < -1 || position > 1 ? MIN_SCALE : MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
