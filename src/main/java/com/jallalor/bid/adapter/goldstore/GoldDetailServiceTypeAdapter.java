/*
 * Binds each ServiceTypeValue to one row, showing its type name. The row whose
 * isCurrentShowPosition() flag is set gets its indicator view shown and its text in the company
 * colour; every other row hides the indicator and uses the standard dark text colour.
 */
package com.jallalor.bid.adapter.goldstore;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.shops.ServiceTypeValue;

import java.util.List;

public class GoldDetailServiceTypeAdapter extends BaseQuickAdapter<ServiceTypeValue, BaseViewHolder> {
    private Context activity;

    public GoldDetailServiceTypeAdapter(List<ServiceTypeValue> data, Context activiy) {
        super(R.layout.item_adapter_gold_detail, data);
        this.activity = activiy;
    }

    private int changePosition = -1;

    @Override
    protected void convert(BaseViewHolder helper, ServiceTypeValue typeValue) {
        ((TextView) helper.getView(R.id.tvItemServiceTypeSD)).setText(typeValue.getTypeName());
        // Both branches set the indicator visibility and the text colour, so a recycled row never
        // keeps the highlight of the item it showed before.
        if (typeValue.isCurrentShowPosition()) {
            helper.getView(R.id.viewItemServiceTypeSD).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tvItemServiceTypeSD)).setTextColor(getContext().getResources().getColor(R.color.company_color));
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so the label stays in the
            // same place whether or not the row is selected.
            helper.getView(R.id.viewItemServiceTypeSD).setVisibility(View.INVISIBLE);
            ((TextView) helper.getView(R.id.tvItemServiceTypeSD)).setTextColor(getContext().getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
        }
    }

}
