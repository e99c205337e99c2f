/*
 * Supplies a pager with pages taken in order from a fragment list held by reference, so later
 * changes to that list show up here; a null list yields zero pages.
 */
package com.jallalor.cly.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class DefaultFragmentPageAdapter extends FragmentPagerAdapter {

    private List<? extends  Fragment> fragments;

    public DefaultFragmentPageAdapter(FragmentManager fm, List<? extends Fragment> list) {
        super(fm);
        this.fragments = list;
    }
    @Override
    public Fragment getItem(int i) {
        return fragments != null ?fragments.get(i):null;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size():0;
    }
}
