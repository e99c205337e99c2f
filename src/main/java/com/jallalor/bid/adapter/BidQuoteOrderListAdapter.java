/*
 * Builds one BidQuoteOrderListFragment per BidOrderState for a paged view, with each page titled
 * by its state's description. getItem only creates a bare fragment. instantiateItem then fills in
 * the arguments each time a page is attached, whether the FragmentManager made the fragment anew
 * or reused it.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jallalor.bid.activity.service.common.view.BidQuoteOrderListFragment;
import com.jallalor.bid.model.eums.BidOrderState;

/**
 * The pages of the order list, one per order state; each page gets its state ("status"), the service
 * module filter ("serviceModuleOrder") and where the list was opened from ("switchFrom").
 */
public class BidQuoteOrderListAdapter extends FragmentPagerAdapter {
    private final Context mContext;
    private final String serviceModuleOrder;
    /**
     * The array order is the page order, and its length is the page count.
     */
    private final BidOrderState[] states;
    private final int switchFrom;

    public BidQuoteOrderListAdapter(Context context, FragmentManager fm, String serviceModuleOrder, BidOrderState[] states, int switchFrom) {
        super(fm);
        this.mContext = context;
        this.serviceModuleOrder = serviceModuleOrder;
        this.states = states;
        this.switchFrom = switchFrom;
    }

    @Override
    public int getCount() {
        return states.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the array directly, so position must lie in 0..states.length-1.
        return states[position].getStateDesc();
    }

    @Override
    public Fragment getItem(int position) {
        // No arguments are set here; instantiateItem supplies them after super.instantiateItem
        // returns this fragment.
        return Fragment.instantiate(mContext, BidQuoteOrderListFragment.class.getName());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("status", states[position].getStateCode());
        bundle.putString("serviceModuleOrder", serviceModuleOrder);
        bundle.putInt("switchFrom", switchFrom);
        // The cast holds because getItem only builds BidQuoteOrderListFragment instances.
        BidQuoteOrderListFragment fragment = (BidQuoteOrderListFragment) super.instantiateItem(container, position);
        // The same bundle goes to the fragment through onGetBundle and is then stored as its
        // arguments.
        fragment.onGetBundle(bundle);
        fragment.setArguments(bundle);
        return fragment;
    }
}
