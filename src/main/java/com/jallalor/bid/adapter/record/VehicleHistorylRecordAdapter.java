/*
 * Binds vehicle history entries to rows through BaseQuickAdapter. Each row shows the vehicle name
 * in a fixed dark text colour and, when the entry has a mileage, that value followed by KM.
 */
package com.jallalor.bid.adapter.record;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.MyTextView;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBeanHistory;

import java.util.List;

public class VehicleHistorylRecordAdapter extends BaseQuickAdapter<VehicleListBeanHistory, BaseViewHolder> {
    public VehicleHistorylRecordAdapter(List<VehicleListBeanHistory> data) {
        super(R.layout.item_vehicle_history_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleListBeanHistory item) {
        ((TextView)helper.getView(R.id.tvItemVechileHR)).setTextColor(getContext().getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
        ((MyTextView) helper.getView(R.id.tvItemVechileHR)).setText(item.getVehicleName());
        // Visibility is set in both branches because rows are recycled. A null mileage hides the
        // view, and 12000 shows as 12000KM.
        if (item.getMileage() != null) {
            helper.getView(R.id.tvItemMilesHR).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tvItemMilesHR)).setText(item.getMileage() + "KM");
        }else{
            helper.getView(R.id.tvItemMilesHR).setVisibility(View.GONE);
        }
    }
}
