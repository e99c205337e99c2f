/*
 * Keeps a row of indicator dots in step with a ViewPager. On each page selection it gives the dot
 * for that page the current drawable and every other dot the next drawable. The two scroll
 * callbacks do nothing.
 */
package com.jallalor.bid.listener;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.jallalor.bid.activity.R;

import java.util.ArrayList;

/**
 * @desc 主页加载的广告页的监听
 */

public class NavigationPageChangeListener implements ViewPager.OnPageChangeListener{
    private ArrayList<View> pageViews;
    private ImageView[] imageViews;
    public NavigationPageChangeListener(ArrayList<View> pageViews, ImageView[] imageViews) {
        this.pageViews = pageViews;
        this.imageViews = imageViews;
    }
    @Override
    public void onPageSelected(int position) {
        setPointStatus(position);
    }
    //设置点的状态
    private void setPointStatus(int position) {
        // The position is taken modulo the page count, so position 7 over 3 pages lights dot 1.
        // pageViews must not be empty, or the modulo throws ArithmeticException, and imageViews
        // needs an entry for every page index.
        int cureentPosition = position % pageViews.size();
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[cureentPosition].setBackgroundResource(R.drawable.ic_current);
            if (cureentPosition != i) {
                imageViews[i].setBackgroundResource(R.drawable.ic_next);
            }
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
