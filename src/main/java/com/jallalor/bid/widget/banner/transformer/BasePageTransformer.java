/*
 * Shared base for the banner page transformers, supplying the half-way pivot factor.
 */
package com.jallalor.bid.widget.banner.transformer;

import androidx.viewpager.widget.ViewPager;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    public static final float DEFAULT_CENTER = 0.5f;

}
