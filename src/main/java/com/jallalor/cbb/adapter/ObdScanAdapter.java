/*
 * Renders fuel-type choices as bordered buttons. Each row's look follows the isChecked flag of its
 * list entry, since the adapter holds no selection state of its own. A checked row gets the
 * jbt_new_color border and text. An unchecked row gets a grey border and grey text. The choose
 * icon is set to GONE in both states.
 */
package com.jallalor.cbb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.mds.sdk.recyclerview.BaseViewHolder;
import com.jallalor.mds.sdk.recyclerview.SimpleRecyclerViewAdapter;
import com.jallalor.mds.sdk.scan.bean.FuelTypeInfo;
import com.ruffian.library.widget.RConstraintLayout;

import java.util.List;

public class ObdScanAdapter extends SimpleRecyclerViewAdapter<FuelTypeInfo> {

    public ObdScanAdapter(Context context, List<FuelTypeInfo> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, FuelTypeInfo item, int i) {
        RConstraintLayout selectItemRCL = holder.getView(R.id.obd_scan_button_cl);
        TextView buttonText = holder.getTextView(R.id.obd_scan_button_text_tv);
        ImageView chooseButton = holder.getImageView(R.id.obd_scan_button_choose_iv);

        // Selection comes from the data, so callers toggle isChecked on the entries and refresh to
        // redraw.
        boolean selected = mDatas.get(i).isChecked();
        buttonText.setText(item.getName());
        if (selected) {
            // The RConstraintLayout helper sets the border colour for the normal, non-pressed
            // state.
            selectItemRCL.getHelper().setBorderColorNormal(mContext.getResources().getColor(R.color.jbt_new_color));
            chooseButton.setVisibility(View.GONE);
            buttonText.setTextColor(mContext.getResources().getColor(R.color.jbt_new_color));
        } else {
            selectItemRCL.getHelper().setBorderColorNormal(mContext.getResources().getColor(R.color.color_DDDDDD));
            chooseButton.setVisibility(View.GONE);
            buttonText.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_666666));
        }
    }
}
