/*
 * Binds each selection item to a grid cell: the cell's text view shows the item's name and, above
 * the text, an icon chosen from the item's action type. Repair, fixed-price and any unmatched type
 * share the repair icon, while insurance, battery and maintenance each get their own.
 */
package com.jallalor.bid.view.repair;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;

import java.util.List;

public class SelectSinglePopupAdapter extends BaseQuickAdapter<SelectTypeBean, BaseViewHolder> {

    public SelectSinglePopupAdapter(int layoutResId, List<SelectTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectTypeBean item) {
        ((TextView) helper.getView(R.id.tvSelectSinglePopup)).setText(item.getTypeName());//设置文本

        // Every branch below sets this, including default, so the drawable always exists before
        // its bounds are set.
        Drawable drawable = null;
        switch (item.getTypeAction()) {
            case BID_TYPE_REPAIR://一般修理竞价
                drawable = getContext().getResources().getDrawable(R.drawable.bid_repair_function);
                break;

            case BID_TYPE_INSURANCE://保险竞价
                drawable = getContext().getResources().getDrawable(R.drawable.bid_insurance_function);
                break;

            case BID_TYPE_BATTERY://电池竞价
                drawable = getContext().getResources().getDrawable(R.drawable.bid_battery_function);
                break;

            // Fixed-price items reuse the general repair icon instead of having a dedicated one.
            case BID_TYPE_FIX_PRICE://一口价
                drawable = getContext().getResources().getDrawable(R.drawable.bid_repair_function);
                break;

            case BID_TYPE_MAINTAIN://保养
                drawable = getContext().getResources().getDrawable(R.drawable.bid_maintain_function);
                break;
            default:
                drawable = getContext().getResources().getDrawable(R.drawable.bid_repair_function);
                break;
        }

        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this the icon would have empty bounds and would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ((TextView) helper.getView(R.id.tvSelectSinglePopup)).setCompoundDrawables(
                null, drawable, null, null);//设置图片在文本上方
    }
}
