/*
 * Binds scheme vehicle entries to item_scheme_vehicle rows. Each row's tvSchemeVehicle shows only
 * the item's getNa value; the base adapter handles holder creation and row recycling.
 */
package com.jallalor.bid.adapter.scheme;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.maintain.detail.QuerySchemeVehicleListResponse;

import java.util.List;

public class SchemeVehicleAdapter extends BaseQuickAdapter<QuerySchemeVehicleListResponse.DataBean,BaseViewHolder> {


    public SchemeVehicleAdapter(List<QuerySchemeVehicleListResponse.DataBean> data) {
        super(R.layout.item_scheme_vehicle,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuerySchemeVehicleListResponse.DataBean item) {
        ((TextView)helper.getView(R.id.tvSchemeVehicle)).setText(item.getNa());
    }
}
