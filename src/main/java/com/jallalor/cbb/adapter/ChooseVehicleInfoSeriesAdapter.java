/*
 * Lists VehicleSeries names with single selection. The selected row shows a marker image and every
 * other row hides it. All rows alternate background colour by index parity, whatever their
 * selection. This adapter sets no click listener of its own, so selection changes only through
 * setSelectedPosition, which redraws all rows.
 */
package com.jallalor.cbb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallalor.bid.activity.R;
import com.jallalor.mds.sdk.recyclerview.BaseViewHolder;
import com.jallalor.mds.sdk.recyclerview.SimpleRecyclerViewAdapter;
import com.jallalor.mds.sdk.vin.bean.MatchVin.VehicleSeries;

import java.util.List;

public class ChooseVehicleInfoSeriesAdapter extends SimpleRecyclerViewAdapter<VehicleSeries> {

    private int selectedPosition = -1;

    public ChooseVehicleInfoSeriesAdapter(Context context, List<VehicleSeries> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, VehicleSeries vehicleSeries, int i) {
        if (vehicleSeries == null) {
            return;
        }

        ConstraintLayout constraintLayout = holder.getView(R.id.model_or_scope_cl);

        holder.getTextView(R.id.model_or_scope_tv).setText(vehicleSeries.getSeriesName());
        // The select_item_iv view is an ImageView here, shown or hidden instead of checked.
        ImageView selectItemCheckBox = holder.getImageView(R.id.select_item_iv);

        if (getSelectedPosition() > -1 && i == selectedPosition) {
            selectItemCheckBox.setVisibility(View.VISIBLE);
        } else {
            selectItemCheckBox.setVisibility(View.GONE);
        }
        // The background follows only the index, so a selected row keeps the same striped colour.
        setListBackground(i, constraintLayout);
    }

    /**
     * 设置列表背景颜色
     */
    private void setListBackground(int i, ConstraintLayout constraintLayout) {
        // Example: index 1 gets select_vehicle_country_list_bg and index 2 gets white.
        if (i % 2 != 0) {
            constraintLayout.setBackgroundColor(mContext.getResources().getColor(R.color.select_vehicle_country_list_bg));
        } else {
            constraintLayout.setBackgroundColor(mContext.getResources().getColor(com.jallalor.msc.R.color.white));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
