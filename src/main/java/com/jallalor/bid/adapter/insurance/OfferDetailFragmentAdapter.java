/*
 * Builds two pages at construction, an OfferDetailFragment and a GoldStoreFragment, and hands both
 * the same constructor string through each fragment's onGetBundle: once under the key orderMessage
 * and once under shopId.
 */
package com.jallalor.bid.adapter.insurance;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jallalor.bid.activity.service.insurance.view.OfferDetailFragment;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.core.appui.BaseFragment;

public class OfferDetailFragmentAdapter extends FragmentPagerAdapter {
    private static final String ORDER_NUM = "orderNumber";
    private static final String ORDER_STATE = "orderState";
    private static final String BID_ID="biddingId";
    private BaseFragment[] tabs=new BaseFragment[2];
    public OfferDetailFragmentAdapter(FragmentManager fm,String mesage) {
        super(fm);

        tabs[0]=new OfferDetailFragment();
        tabs[1]=new GoldStoreFragment();
        Bundle b=new Bundle();
        // putSerializable accepts the value because String is Serializable; the receiving fragment
        // must read it with the matching key.
        b.putSerializable("orderMessage",mesage);
        Bundle b2=new Bundle();
        b2.putString("shopId",mesage);
        tabs[0].onGetBundle(b);
        tabs[1].onGetBundle(b2);
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Fragment getItem(int i) {
        return null;
    }


}
