/*
 * Feeds shop cards from BeautyDisMapAdapter into a ViewPager. The page count is the shop count,
 * and each page is built by that adapter and added at full size. Removed pages go into mViewCache
 * only until the next page is built. Because getItemPosition always answers POSITION_NONE,
 * notifyDataSetChanged makes the pager drop and rebuild every page.
 */
package com.jallalor.bid.adapter.map;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jallalor.bid.view.nav.SelectNavPopupWindow2;

import java.util.LinkedList;

public class BeautyMapPagerAdapter extends PagerAdapter{
    private BeautyDisMapAdapter mSelfCheckMapAdapter;
    private LinkedList<View> mViewCache = null;
    private int mChildCount = 0;
    private SelectNavPopupWindow2 menuWindow;

    private ViewPager mViewPager;

    public BeautyMapPagerAdapter(BeautyDisMapAdapter mSelfCheckMapAdapter, ViewPager mViewPager) {
        this.mSelfCheckMapAdapter = mSelfCheckMapAdapter;
        mViewCache = new LinkedList<View>();
        this.mViewPager = mViewPager;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;

        container.removeView(view);
        // Removed pages are kept here until the next page is built.
        mViewCache.add(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Page index and list index agree while the count equals the list size. For example, page
        // 3 of 5 maps to item 3.
        int dataPosition = position % getCountPger();
        // BeautyDisMapAdapter inflates a new card every time and takes no page back, so the kept
        // pages are let go here.
        mViewCache.clear();
        View view = mSelfCheckMapAdapter.instantiateItem(container, dataPosition, mViewCache);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }


    @Override
    public int getCount() {
        return getCountPger();
    }

    private int getCountPger() {
        return mSelfCheckMapAdapter.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so an identity check is
        // the match.
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
