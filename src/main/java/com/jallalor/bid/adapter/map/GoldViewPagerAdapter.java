/*
 * Drives a looping ViewPager of map cards from one of four data adapters, chosen once by
 * actionCode. The pager gets the data count plus two pages. Each page position is reduced modulo
 * the data count to a data index, and the chosen adapter builds that card. After each update,
 * finishUpdate moves the pager off the two end pages onto the pages that show the same data,
 * without animation, so swiping never reaches an end. notifyDataSetChanged makes the pager rebuild
 * every page instead of keeping stale cards.
 */
package com.jallalor.bid.adapter.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jallalor.bid.view.nav.SelectNavPopupWindow2;

import java.util.LinkedList;

public class GoldViewPagerAdapter extends PagerAdapter {
    /**
     * Views removed in destroyItem are kept here and handed to the per-type adapters. Only the
     * shop adapter takes them back; for the other types they are let go before each new page.
     */
    private LinkedList<View> mViewCache = null;
    private Context context;
    private ViewPager mViewPager;
    /**
     * Selects the data adapter in instantiateItem and getCountPger; a code matching no case gives
     * a count of zero.
     */
    private int actionCode;
    private GoldShopMapAdapter mGoldShopMapAdapter;
    private GoldTechnicianMapAdapter mGoldTechnicianMapAdapter;
    private FreeCheckMapAdapter mFreeCheckMapAdapter;
    private SelfCheckMapAdapter mSelfCheckMapAdapter;
    private SelectNavPopupWindow2 menuWindow;
    private int autoIcon;

    public GoldViewPagerAdapter(Context context, int actionCode, GoldShopMapAdapter mGoldShopMapAdapter,
                                GoldTechnicianMapAdapter mGoldTechnicianMapAdapter,
                                FreeCheckMapAdapter mFreeCheckMapAdapter, SelfCheckMapAdapter mSelfCheckMapAdapter,
                                ViewPager mViewPager) {
        super();
        this.context = context;
        this.actionCode = actionCode;
        this.mGoldShopMapAdapter = mGoldShopMapAdapter;
        this.mGoldTechnicianMapAdapter = mGoldTechnicianMapAdapter;
        this.mFreeCheckMapAdapter = mFreeCheckMapAdapter;
        this.mSelfCheckMapAdapter = mSelfCheckMapAdapter;
        mViewCache = new LinkedList<View>();
        this.mViewPager = mViewPager;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        mViewCache.add(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getCount is zero whenever the data count is zero, so the pager never asks for a page
        // then, and this modulus never divides by zero. Example with 3 items: pages 0 to 4 map to
        // data indices 0, 1, 2, 0, 1.
        int num = position % (getCountPger());
        View view = null;
        switch (actionCode) {
            case 1000:
                view = mGoldShopMapAdapter.instantiateItem(container, num, mViewCache);
                break;
            case 2000:
                mViewCache.clear();
                view = mGoldTechnicianMapAdapter.instantiateItem(container, num, mViewCache);
                break;
            case 3000:
            case 3001:
            case 3002:
            case 3003:
                mViewCache.clear();
                view = mFreeCheckMapAdapter.instantiateItem(container, num, mViewCache);
                break;
            case 4000:
                // 自检点
                mViewCache.clear();
                view = mSelfCheckMapAdapter.instantiateItem(container, num, mViewCache);
                break;
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public int getCount() {
        // Two extra pages hold the wrap-around copies, so 3 items give 5 pages; with no data there
        // are no pages at all.
        return getCountPger() == 0 ? 0 : getCountPger() + 2;
    }

    private int getCountPger() {
        int count = 0;
        switch (actionCode) {
            case 1000:
                count = mGoldShopMapAdapter.getCount();
                break;
            case 2000:
                count = mGoldTechnicianMapAdapter.getCount();
                break;
            case 3000:
            case 3001:
            case 3002:
            case 3003:
                count = mFreeCheckMapAdapter.getCount();
                break;
            case 4000:
                count = mSelfCheckMapAdapter.getCount();
                break;
        }
        return count;
    }

    /**
     * How many upcoming getItemPosition calls still answer POSITION_NONE after a data change.
     */
    private int mChildCount = 0;

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild that page so new data shows. With 3
        // items, mChildCount is set to 5, and the next five calls answer NONE before falling back
        // to the default.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before the base call, because the base call is what triggers the getItemPosition
        // queries.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Wrap around: the first and last pages mirror the opposite end of the data
        int currentItem = mViewPager.getCurrentItem();
        // With 3 items, landing on page 0 jumps to page 3, and landing on page 4 jumps to page 1.
        // Each pair maps to the same data index (0 and 1), so the jump is invisible, and passing
        // false makes it instant.
        if (currentItem == 0) {
            currentItem = getCountPger();
            mViewPager.setCurrentItem(currentItem, false);
        } else if (currentItem == getCountPger() + 2 - 1) {
            mViewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

}
