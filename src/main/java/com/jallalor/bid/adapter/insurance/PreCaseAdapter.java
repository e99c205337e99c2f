/*
 * Binds insurance item beans to rows of the item_precase layout in a BaseQuickAdapter list,
 * showing each item's insurance name and property text. Items of type 4 get the "(不计免赔)" suffix
 * after the name, and the divider line is hidden only when the holder's adapter position equals
 * the data size.
 */
package com.jallalor.bid.adapter.insurance;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;

import java.util.List;

public class PreCaseAdapter extends BaseQuickAdapter<GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean, BaseViewHolder> {

    public PreCaseAdapter(List<GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean> data) {
        super(R.layout.item_precase, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean item) {
        TextView tvInsuranceName = helper.getView(R.id.tvInsuranceName);
        TextView tvProperty = helper.getView(R.id.tvProperty);

        if (item.getType() == 4) {
            tvInsuranceName.setText(item.getInsuranceItem() + "(不计免赔)");
        } else {
            tvInsuranceName.setText(item.getInsuranceItem());
        }
        tvProperty.setText(item.getProperty());

        // Visibility is set both ways because the base adapter reuses holders, so a holder that
        // hid its divider can later bind a row that needs it shown.
        if (helper.getAdapterPosition() == getData().size()) {
            helper.getView(R.id.viewLine).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        }
    }
}
