/*
 * Shrinks pages to at least 85% as they leave the centre and fades them along with the scale;
 * pages more than one width away are hidden.
 */
package com.jallalor.bid.helper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/** Pages shrink (to 85%) and fade (to 50%) as they move away from the centre. */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f, MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Maps scale 0.85..1 to alpha 0.5..1. At position 0.1, scale 0.9 gives 0.5 + 0.05/0.15 ×
        // 0.5 ≈ 0.67; from position 0.15 outward, scale stays 0.85 and alpha 0.5.
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
