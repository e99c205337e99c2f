/*
 * Lists CountryBrandInfo brand names with at most one selected row. selectedPosition starts at -1,
 * meaning nothing is selected. The selected row gets a checked box, the highlight background and
 * white text, and every other row is unchecked on white. A click only forwards the row index to
 * mOnItemEventListener; the selection changes only when someone calls setSelectedPosition, which
 * redraws all rows.
 */
package com.jallalor.cbb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallalor.bid.activity.R;
import com.jallalor.mds.sdk.recyclerview.BaseViewHolder;
import com.jallalor.mds.sdk.recyclerview.SimpleRecyclerViewAdapter;
import com.jallalor.mds.sdk.vin.bean.MatchVin.CountryBrandInfo;

import java.util.List;

public class ChooseVehicleBrandNameAdapter extends SimpleRecyclerViewAdapter<CountryBrandInfo> {

    private int selectedPosition = -1;

    public ChooseVehicleBrandNameAdapter(Context context, List<CountryBrandInfo> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, CountryBrandInfo countryInfo, int i) {
        if (countryInfo == null) {
            return;
        }

        ConstraintLayout constraintLayout = holder.getView(R.id.model_or_scope_cl);
        // A null or empty Chinese brand name is shown as the "other" string.
        String name = countryInfo.getCnBrand();
        if (TextUtils.isEmpty(name)){
            name = mContext.getString(R.string.str_other);
        }

        holder.getTextView(R.id.model_or_scope_tv).setText(name);
        CheckBox selectItemCheckBox = holder.getCheckBox(R.id.select_item_iv);

        // Any negative selection, not only -1, leaves every row unselected.
        if (getSelectedPosition() > -1 && i == selectedPosition) {
            selectItemCheckBox.setChecked(true);

            constraintLayout.setBackgroundColor(mContext.getResources().getColor(R.color.ds_scan_state_fault_text));
            holder.getTextView(R.id.model_or_scope_tv).setTextColor(mContext.getResources().getColor(com.jallalor.msc.R.color.white));
        } else {
            selectItemCheckBox.setChecked(false);
            constraintLayout.setBackgroundColor(mContext.getResources().getColor(com.jallalor.msc.R.color.white));
            holder.getTextView(R.id.model_or_scope_tv).setTextColor(mContext.getResources().getColor(R.color.main_phone_num_text_color));
        }
        // The listener captures the index i from bind time and passes it on unchanged.
        constraintLayout.setOnClickListener(view -> {
            if (mOnItemEventListener != null) {
                mOnItemEventListener.onItemClick(view, i);
            }
        });
    }

    /**
     * 设置列表背景颜色
     */
    private void setListBackground(int i, ConstraintLayout constraintLayout) {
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
        // A full refresh is needed so that the previously selected row is redrawn as unselected.
        notifyDataSetChanged();
    }
}
