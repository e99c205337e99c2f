/*
 * Shows the repair item of a technician model that arrives in the fragment arguments. onGetBundle
 * reads the serializable model under TECHINICAIN_BEAN, initUI binds tvDesc through ButterKnife,
 * and initData writes getRepairs_item into it, so the binding must happen before initData runs.
 */
package com.jallalor.bid.fragment.bidding;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.tech.GoldTechnicianModel;
import com.jallalor.core.appui.BaseFragment;

public class BiddingOrderDetailFragment extends BaseFragment {
    public static final String TECHINICAIN_BEAN = "technianBean";
    public static final String RECORD_BEAN = "recordBean";
    private GoldTechnicianModel mGoldTechnicianModel;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            mGoldTechnicianModel = (GoldTechnicianModel) bundle.getSerializable(TECHINICAIN_BEAN);

        }
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_bidding_order_detail;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initUI() {
        ButterKnife.bind(this, contentView);

    }

    @Override
    public void initData() {
        // Without a model in the bundle, tvDesc keeps its layout text.
        if (mGoldTechnicianModel != null) {
            tvDesc.setText(mGoldTechnicianModel.getRepairs_item());
        }
    }
}
