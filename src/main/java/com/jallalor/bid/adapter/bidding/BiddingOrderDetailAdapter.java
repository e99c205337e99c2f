/*
 * Two-tab pager with an order detail tab and a store tab, each built once in the constructor and
 * returned as the same instance by getItem. The detail tab gets the bidding record and technician
 * models under "recordBean" and "technianBean"; the store tab gets only the technician's business
 * id as "shopId".
 */
package com.jallalor.bid.adapter.bidding;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jallalor.bid.fragment.bidding.BiddingOrderDetailFragment;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.cly.sdk.bean.tech.GoldTechnicianModel;
import com.jallalor.core.appui.BaseFragment;

public class BiddingOrderDetailAdapter  extends FragmentPagerAdapter {


    private Context mContext;

    /**
     * Index 0 is the detail tab and index 1 the store tab; getCount returns the array length, 2.
     */
    private BaseFragment[] tabs;

    public BiddingOrderDetailAdapter(FragmentManager fm, BiddingRecordModel recordModel, GoldTechnicianModel technianBean) {

        super(fm);
        tabs=new BaseFragment[2];
        tabs[0] = new BiddingOrderDetailFragment();
        tabs[1] = new GoldStoreFragment();

        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("recordBean",recordModel);
        bundle1.putSerializable("technianBean",technianBean);
        Bundle bundle = new Bundle();
        // technianBean is dereferenced here, so it must not be null.
        bundle.putString("shopId",technianBean.getBusiness_id());
        tabs[0].onGetBundle(bundle1);
        tabs[1].onGetBundle(bundle);

    }



    @Override
    public Fragment getItem(int position) {
        return tabs[position];
    }


    @Override
    public int getCount() {
        return tabs.length;
    }


}
