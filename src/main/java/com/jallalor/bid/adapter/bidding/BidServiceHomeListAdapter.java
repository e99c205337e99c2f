/*
 * Pager with one BidServiceListActivity page per BidServiceState, titled by the state's
 * description. getItem makes a bare fragment. instantiateItem then fills a Bundle with the state's
 * code, switchFrom and serviceModuleOrder and gives it to that fragment both through onGetBundle
 * and as its arguments. instantiateItem runs whether the fragment is new or one the
 * FragmentManager kept, so the bundle is applied on every attach.
 */
package com.jallalor.bid.adapter.bidding;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jallalor.bid.activity.service.common.view.BidServiceListActivity;
import com.jallalor.bid.model.eums.BidServiceState;

public class BidServiceHomeListAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private BidServiceState[] states;
    private String serviceModuleOrder;
    private int switchFrom;

    public BidServiceHomeListAdapter(Context mContext, FragmentManager fm, String serviceModuleOrder, BidServiceState[] states, int switchFrom) {
        super(fm);
        this.mContext = mContext;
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

        return states[position].getStateDesc();
    }

    @Override
    public Fragment getItem(int position) {

        // Created with no arguments; the page's status and settings arrive afterwards in
        // instantiateItem.
        return Fragment.instantiate(mContext, BidServiceListActivity.class.getName());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("status", states[position].getStateCode());
        bundle.putInt("switchFrom", switchFrom);
        bundle.putString("serviceModule", serviceModuleOrder);
        // The cast holds because getItem only ever makes BidServiceListActivity instances.
        BidServiceListActivity baseFragment = (BidServiceListActivity) super.instantiateItem(container, position);
        baseFragment.onGetBundle(bundle);
        baseFragment.setArguments(bundle);
        return baseFragment;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}
