/*
 * Pager with two fixed pages: the order-info fragment and a store fragment. Both are built in the
 * constructor and receive their bundles through onGetBundle, the order first and the shop id from
 * the order's business id. getItem returns those same instances.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;

public class SprayOrderInfoPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private MetalOrderInfo orderListBean;
    /**
     * Fixed at two pages; getCount reports its length, and getItem accepts only index 0 or 1.
     */
    private Fragment[] tabs = new Fragment[2];

    public SprayOrderInfoPagerAdapter(FragmentManager fm, Context context, MetalOrderInfo orderListBean) {
        super(fm);
        mContext = context;
        this.orderListBean = orderListBean;
        SprayOrderInfoFragment orderInfoFragment = new SprayOrderInfoFragment();
        GoldStoreFragment goldStoreFragment = new GoldStoreFragment();
        tabs[0] = orderInfoFragment;
        tabs[1] = goldStoreFragment;

        Bundle bundle = new Bundle();
        bundle.putSerializable(SprayOrderInfoFragment.ORDER_MESSAGE, orderListBean);
        Bundle bundle2 = new Bundle();
        bundle2.putString("shopId", orderListBean.getBusinessId());
        orderInfoFragment.onGetBundle(bundle);
        goldStoreFragment.onGetBundle(bundle2);
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the same prebuilt instance on every call rather than creating a new fragment.
        return tabs[i];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
