/*
 * Pager adapter that shows either gold shop cards or self check pile cards, chosen by actionCode,
 * and makes them loop. It reports two more pages than there are items. After each update it
 * silently jumps from the first extra page to the last real one, and from the last extra page to
 * the first. The pages themselves are built by the two item adapters, which receive a shared pool
 * of views that destroyItem has put back.
 */
package com.jallalor.bid.activity.map.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jallalor.bid.adapter.map.GoldShopMapNewAdapter;
import com.jallalor.bid.adapter.map.SelfCheckMapNewAdapter;

import java.util.LinkedList;

public class GoldViewPagerNewAdapter extends PagerAdapter {
    private int actionCode;
    private Context context;

    private GoldShopMapNewAdapter mGoldShopMapAdapter;
    private SelfCheckMapNewAdapter mSelfCheckMapAdapter;
    private boolean isChearCache;

    /**
     * View缓存池
     */
    private LinkedList<View> mViewCache = null;


    /**
     * Switches which item adapter supplies the count and the pages. Pages already shown are only
     * rebuilt after notifyDataSetChanged.
     */
    public void setActionCodePger(int actionCode) {
        this.actionCode = actionCode;
    }

    /**
     * Counts the upcoming getItemPosition calls that should still answer POSITION_NONE.
     * notifyDataSetChanged sets it to getCount.
     */
    private int mChildCount = 0;
    private ViewPager mViewPager;
    private int autoIcon;

    public GoldViewPagerNewAdapter(Context context, int actionCode, GoldShopMapNewAdapter mGoldShopMapAdapter,
                                   SelfCheckMapNewAdapter mSelfCheckMapAdapter, ViewPager mViewPager) {

        this.context = context;
        this.actionCode = actionCode;
        this.mGoldShopMapAdapter = mGoldShopMapAdapter;
        this.mSelfCheckMapAdapter = mSelfCheckMapAdapter;
        mViewCache = new LinkedList<>();
        this.mViewPager = mViewPager;
    }

    public void setClearCacheView(boolean isChearCache) {
        this.isChearCache = isChearCache;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        mViewCache.add(view);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps a pager index to a data index. With 3 items, pages 0 to 4 map to items 0, 1, 2, 0,
        // 1. With no items getCount is 0, so no page is built and this modulo never runs.
        position %= getCountPger();
        View itemView = null;
        // 1000: gold shops, 4000: self check piles
        switch (actionCode) {
            case 1000:
                // A pending clear happens at most once, and always before the item adapter reads
                // the pool.
                if (isChearCache) {
                    mViewCache.clear();
                    isChearCache = false;
                }
                itemView = mGoldShopMapAdapter.instantiateItem(container, position, mViewCache);
                break;
            case 4000:
                if (isChearCache) {
                    mViewCache.clear();
                    isChearCache = false;
                }
                itemView = mSelfCheckMapAdapter.instantiateItem(container, position, mViewCache);
                break;
        }
        container.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        return itemView;
    }

    @Override
    public int getCount() {
        // Adds two extra pages for the wrap-around, so 3 items give 5 pages. With no items there
        // are no pages at all, not 2.
        return getCountPger() == 0 ? 0 : getCountPger() + 2;
    }

    private int getCountPger() {
        switch (actionCode) {
            case 1000:
                return mGoldShopMapAdapter.getCount();
            case 4000:
                return mSelfCheckMapAdapter.getCount();
        }
        return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Right after notifyDataSetChanged, each existing page is reported as gone. This forces
        // ViewPager to destroy it and rebuild it with the current data. Once the counter runs out,
        // the default answer applies.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public void finishUpdate(ViewGroup container) {

        // Example with 3 items: landing on page 0 jumps to page 3, and landing on page 4 jumps to
        // page 1, both without animation. Each pair shows the same item, so the jump is not
        // visible.
        int position = mViewPager.getCurrentItem();

        if (position == 0) {
            position = getCountPger();
            mViewPager.setCurrentItem(position, false);
        } else if (position == getCountPger() + 2 - 1) {
            mViewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
