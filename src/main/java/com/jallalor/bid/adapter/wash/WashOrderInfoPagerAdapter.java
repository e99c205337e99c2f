/*
 * Holds two fixed pages for an order: an order-info fragment given the whole order, and a store
 * fragment given only the order's business id. Both fragments are created in the constructor, and
 * getItem returns those same instances.
 */
package com.jallalor.bid.adapter.wash;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.bid.fragment.wash.OrderInfoFragment;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.core.appui.BaseFragment;

public class WashOrderInfoPagerAdapter extends FragmentPagerAdapter {
    private BaseFragment[] tabs = new BaseFragment[2];
    private Context mContext;
    private WashOrderBean orderListBean;

    /**
     * orderListBean must be non-null, because getBusinessId is called on it here.
     */
    public WashOrderInfoPagerAdapter(FragmentManager fm, Context context, WashOrderBean orderListBean) {
        super(fm);
        this.mContext = context;
        this.orderListBean = orderListBean;
        tabs[0] = new OrderInfoFragment();
        tabs[1] = new GoldStoreFragment();
        Bundle bundle = new Bundle();
        // The order is passed as a Serializable under the key orderMessage; the second page gets
        // only the id, under shopId.
        bundle.putSerializable("orderMessage", orderListBean);

        Bundle bundle1 = new Bundle();
        bundle1.putString("shopId", orderListBean.getBusinessId());

        tabs[0].onGetBundle(bundle);
        tabs[1].onGetBundle(bundle1);

    }


    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
