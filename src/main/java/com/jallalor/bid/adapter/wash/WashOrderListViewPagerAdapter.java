/*
 * Pages a wash order list across five status tabs, each backed by WashOrderListFragment. tabs
 * gives each page title and tabsInt the matching status code, which instantiateItem hands to the
 * fragment in a bundle under the key tab.
 */
package com.jallalor.bid.adapter.wash;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jallalor.bid.fragment.wash.WashOrderListFragment;

/**
 * 描述：清洗美容订单列表
 */

public class WashOrderListViewPagerAdapter extends FragmentPagerAdapter {
    private String[] tabs = new String[]{"全部", "已支付", "待支付", "已取消", "已完结"};
    /**
     * Paired by index with tabs, so both arrays must stay the same length.
     */
    private String[] tabsInt = new String[]{"0", "1", "2", "3", "4"};
    private Context mContext;
    private boolean maintainOrder;

    public WashOrderListViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
    }

    public WashOrderListViewPagerAdapter(FragmentManager fm, Context context, boolean maintainOrder) {
        super(fm);
        this.mContext = context;
        this.maintainOrder = maintainOrder;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Creates a fresh fragment with no arguments; its tab code arrives later through
        // instantiateItem.
        return Fragment.instantiate(mContext, WashOrderListFragment.class.getName());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Bundle bundle = new Bundle();
        // The bundle is delivered on every instantiation, including when FragmentPagerAdapter
        // reuses a fragment the FragmentManager already holds.
        bundle.putString("tab", tabsInt[position]);
        Fragment f = (Fragment) super.instantiateItem(container, position);
        ((WashOrderListFragment) f).onGetBundle(bundle);
        return f;
    }
}
