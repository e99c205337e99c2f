/*
 * Supplies BaseMVPFragment with a GoldStorePresenter and a layout, while its UI setup, data
 * loading and both GoldStoreView callbacks are empty, so nothing is requested or shown beyond the
 * layout.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.store.presenter.GoldStorePresenter;
import com.jallalor.bid.activity.common.store.view.GoldStoreView;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.core.appui.BaseMVPFragment;

public class GoldStoreDetailNewFragment extends BaseMVPFragment<GoldStorePresenter> implements GoldStoreView {

    @Override
    protected GoldStorePresenter createPresenter() {
        // The presenter gets this fragment as its view, together with the inherited
        // lifecycleSubject.
        return new GoldStorePresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_fault_report_new;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void getBusinessInfo() {
    }
    @Override
    public void getBusinessInfoResult(boolean success, String msg, BusinessInfo info) {
    }


}
