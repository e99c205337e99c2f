/*
 * Fills one row of item_maintain_manager_record for each CareRecord. The row shows the record's
 * program names joined into one string, the spend with a currency prefix, the store, the mileage
 * with a "km" suffix and a formatted time. The background depends on the row's place in the data
 * list: the last entry gets a drawable, and every other entry gets a plain colour.
 */
package com.jallalor.bid.adapter.faultreport;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.cly.sdk.bean.CareRecord;
import com.jallalor.common.utils.TextUtils;

import java.util.List;

public class MaintainManagerAdapter extends BaseQuickAdapter<CareRecord, BaseViewHolder> {

    public MaintainManagerAdapter(List<CareRecord> data) {
        super(R.layout.item_maintain_manager_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CareRecord careRecord) {
        // Finds the position with indexOf on the adapter's data list. Both branches set a
        // background because view holders are reused, so a holder that last showed the final row
        // would otherwise keep the corner_item_white_12dp_bottom drawable.
        if (getData().indexOf(careRecord) == getData().size() - 1) {
            holder.getView(R.id.rlItemRecord).setBackgroundResource(R.drawable.corner_item_white_12dp_bottom);
        } else {
            holder.getView(R.id.rlItemRecord).setBackgroundResource(R.color.white_1);

        }

        StringBuilder sb = new StringBuilder();

        // A null or empty program list leaves sb empty, so the name view is set to "".
        if (careRecord.getProgram() == null || careRecord.getProgram().size() == 0) {
        } else {
            for (int i = 0; i < careRecord.getProgram().size(); i++) {

                // Puts the separator only between entries, never after the last one. For example,
                // "A", "B", "C" gives "A、B、C".
                if (i == careRecord.getProgram().size() - 1) {
                    sb.append(careRecord.getProgram().get(i).getProgram());
                } else {
                    sb.append(careRecord.getProgram().get(i).getProgram()).append("、");
                }

            }
        }

        ((TextView) holder.getView(R.id.tvItemRecordName)).setText(sb.toString());

        // An empty spend clears the price view, so a reused holder does not keep the previous
        // row's price.
        if (!TextUtils.isEmpty(careRecord.getSpend())) {

            // NumberUtils.sacleNumber formats the raw spend string before unit_money_en is put in
            // front of it.
            String sum = NumberUtils.sacleNumber(careRecord.getSpend());

            ((TextView) holder.getView(R.id.tvItemRecordPrice)).setText(getContext().getResources().getString(R.string.unit_money_en) + sum);
        } else {
            ((TextView) holder.getView(R.id.tvItemRecordPrice)).setText("");
        }

        ((TextView) holder.getView(R.id.tvItemRecordShop)).setText(careRecord.getMaintainStore());
        ((TextView) holder.getView(R.id.tvItemRecordMiles)).setText(careRecord.getMileage() + "km");
        ((TextView) holder.getView(R.id.tvItemRecordTime)).setText(TimeUtils.longToTime2(careRecord.getTime(), 5));
    }


}
