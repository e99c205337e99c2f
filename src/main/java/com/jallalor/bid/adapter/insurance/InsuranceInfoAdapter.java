/*
 * Serves a fixed array of fragments as pager pages, one page per array slot, in array order.
 */
package com.jallalor.bid.adapter.insurance;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jallalor.core.appui.BaseFragment;

public class InsuranceInfoAdapter extends FragmentPagerAdapter {
    /**
     * Only the reference is stored. The array must be non-null and its entries fixed, because
     * getCount and getItem read it directly.
     */
    private BaseFragment[] tabs;
    public InsuranceInfoAdapter(FragmentManager fm, BaseFragment[] tabs) {
        super(fm);
        this.tabs=tabs;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public Fragment getItem(int i) {

        return tabs[i];
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        return obj;
    }
}
