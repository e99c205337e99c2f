/*
 * Supplies a fixed list of fragments to a ViewPager and titles each page from a FaultReportState
 * array: page 0 uses STATE_CLY and page 1 uses STATE_JCZ.
 */
package com.jallalor.bid.adapter.faultreport;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jallalor.bid.model.eums.FaultReportState;

import java.util.List;

public class FaultReportViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Titles are looked up by position in this two-element array, so the fragment list must have
     * at most two entries.
     */
    private FaultReportState[] states = new FaultReportState[]{FaultReportState.STATE_CLY, FaultReportState.STATE_JCZ};
    private List<Fragment> fragments;
    private Context mContext;

    public FaultReportViewPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mContext = context;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list, not the states array.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return states[position].getStateDesc();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
