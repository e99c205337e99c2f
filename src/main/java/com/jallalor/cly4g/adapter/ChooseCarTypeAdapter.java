/*
 * Binds sortable option rows and lets a caller find the first row for an index letter through
 * getPositionForSection. Each row shows a name on a background that alternates between two colours
 * by position.
 */
package com.jallalor.cly4g.adapter;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallalor.bid.activity.R;
import com.jallalor.cly4g.bean.OptionsBean;
import com.jallalor.mds.sdk.recyclerview.BaseViewHolder;
import com.jallalor.mds.sdk.recyclerview.SimpleRecyclerViewAdapter;

import java.util.List;

public class ChooseCarTypeAdapter extends SimpleRecyclerViewAdapter<OptionsBean> {
    private int mShowType;

    public ChooseCarTypeAdapter(Context context, List<OptionsBean> data) {
        super(context, data, R.layout.choose_car_type_item);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, OptionsBean item, int position) {
        // A null item is skipped, so its view keeps whatever it was last bound with.
        if(item==null){
            return;
        }
        ConstraintLayout optionsBean = (ConstraintLayout) holder.getView(R.id.car_type_cl);
        holder.getTextView(R.id.car_type_tv).setText(item.getName());
        setListBackground(position,optionsBean);
    }

    /**
     * Scans the rows in order and returns the first whose upper-cased sort letters start with the
     * given character code. For example, section 'C' (67) matches a row sorted under "c". Returns
     * -1 when no row matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getDatas().size(); i++) {
            String sortStr = getDatas().get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    private void setListBackground(int position, ConstraintLayout optionsBean) {
        // Odd positions get the list tint and even ones white, so row 0 is white and row 1 is
        // tinted.
        if(position%2!=0){
            optionsBean.setBackgroundColor(mContext.getResources().getColor(R.color.select_vehicle_country_list_bg));
        }else{
            optionsBean.setBackgroundColor(mContext.getResources().getColor(com.jallalor.msc.R.color.white));
        }
    }

    public int getShowType() {
        return mShowType;
    }

    public void setShowType(int mShowType) {
        this.mShowType = mShowType;
    }
}
