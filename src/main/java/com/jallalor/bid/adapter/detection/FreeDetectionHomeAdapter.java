/*
 * Supplies a view pager with exactly two fixed pages: the first fragment passed in sits at index 0
 * and the second at index 1. getItem and getCount both read the same two-slot array, so the pager
 * always shows two pages.
 */
package com.jallalor.bid.adapter.detection;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FreeDetectionHomeAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private Fragment[] tabs;


    public FreeDetectionHomeAdapter(FragmentManager fm, Fragment jbtFragment, Fragment goldFragment) {
        super(fm);
        tabs = new Fragment[2];
        tabs[0] = jbtFragment;
        tabs[1] = goldFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs[position];
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Delegates unchanged to the superclass, so page creation and reuse follow the stock
        // fragment pager behaviour.
        return super.instantiateItem(container, position);
    }
}
