/*
 * Renders LocationAddress rows for a RecyclerView, with the street as the title and the address as
 * the detail, and forwards a tap on a row to a single optional listener. Row 0 is styled as the
 * current spot with an icon and a bold title.
 */
package com.baidu.mapapi;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.address.LocationAddress;

import java.util.List;

public class MapAddressPickerAdapter extends BaseQuickAdapter<LocationAddress, BaseViewHolder> {
    private OnAddressItemClickListener mOnAddressItemClickListener;

    public MapAddressPickerAdapter(List<LocationAddress> data) {
        super(R.layout.item_map_address_picker, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final LocationAddress item) {

        ImageView imgLocation = (ImageView) helper.getView(R.id.imgLocation);

        TextView tvAddressTittle = (TextView) helper.getView(R.id.tvAddressTittle);

        TextView tvAddressDetail = (TextView) helper.getView(R.id.tvAddressDetail);

        // Both branches set the icon and the typeface because holders are reused. Without the else
        // branch, a recycled first row would keep its icon and bold title at another position.
        if (helper.getAdapterPosition() == 0) {
            imgLocation.setVisibility(View.VISIBLE);
            tvAddressTittle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            imgLocation.setVisibility(View.GONE);
            tvAddressTittle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        tvAddressTittle.setText(item.getStreet());
        tvAddressDetail.setText(item.getAddress());
        // A new listener on each bind captures the item being shown, so a reused holder reports
        // the item it currently displays. The listener field is read at click time, so a listener
        // set after binding still applies.
        helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnAddressItemClickListener != null) {
                    mOnAddressItemClickListener.onClick(item);
                }
            }
        });
    }

    /**
     * Passing null turns row taps into no-ops.
     */
    public void setOnAddressItemClickListener(OnAddressItemClickListener onAddressItemClickListener) {
        this.mOnAddressItemClickListener = onAddressItemClickListener;
    }
}
