/*
 * Pager with one pre-built fragment per BidDetailState, titled by the state's description. The
 * page count comes from states, so listFragments needs an entry for each state in the same order,
 * or getItem throws IndexOutOfBoundsException.
 */
package com.jallalor.bid.adapter.bidding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jallalor.bid.model.eums.BidDetailState;

import java.util.List;

public class BidDetailNewAdapter extends FragmentPagerAdapter {
    private List<Fragment> listFragments;
    private BidDetailState[] states;

    public BidDetailNewAdapter(FragmentManager fm, BidDetailState[] states, List<Fragment> listFragments) {
        super(fm);
        this.listFragments = listFragments;
        this.states = states;
    }

    @Override
    public int getCount() {

        return states.length;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return states[position].getStateDesc();
    }

    @Override
    public Fragment getItem(int position) {

        // Returns the stored instance for that position rather than a new fragment.
        return listFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}
