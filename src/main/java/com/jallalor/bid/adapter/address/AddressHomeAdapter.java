/*
 * Shows saved addresses, binding each AddressBean to an item_address_home row with its contact,
 * phone, full address and a default marker. Taps on the row and on its edit icon go to one
 * OnAddressItemClickListener; while none is set, taps do nothing.
 */
package com.jallalor.bid.adapter.address;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.address.AddressBean;

import java.util.List;

public class AddressHomeAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    public AddressHomeAdapter(List<AddressBean> data) {
        super(R.layout.item_address_home, data);
    }


    /**
     * Read when a tap happens, not when the row is bound, so a listener set after binding still
     * gets taps from rows already on screen.
     */
    private OnAddressItemClickListener mOnAddressItemClickListener;


    public void setOnAddressItemClickListener(OnAddressItemClickListener mOnAddressItemClickListener) {
        this.mOnAddressItemClickListener = mOnAddressItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressBean item) {
        TextView tvName=(TextView)helper.getView(R.id.tvName);//联系人
        TextView tvPhone=(TextView)helper.getView(R.id.tvPhone);//电话
        TextView tvDef=(TextView)helper.getView(R.id.tvDef);//默认
        TextView tvAddressDetail=(TextView)helper.getView(R.id.tvAddressDetail);//详细地址

        tvName.setText(item.getLinkman());
        tvPhone.setText(item.getContact());
        // Province, city, region and street run together with no separator, and only the detailed
        // address is set off by a space: parts A, B, C, D and address E show as "ABCD E".
        tvAddressDetail.setText(item.getProvince() + item.getCity() + item.getRegion() + item.getStreet() + " " + item.getAddress());

        // Only a defaultState of 1 shows the marker; INVISIBLE rather than GONE keeps its space,
        // so the row layout is the same either way.
        if (item.getDefaultState() == 1) {
            tvDef.setVisibility(View.VISIBLE);
        } else {
            tvDef.setVisibility(View.INVISIBLE);
        }

        // New listeners are made on every bind so each one captures the item now shown in this
        // recycled row.
        helper.getView(R.id.imgAddressEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnAddressItemClickListener != null) {
                    mOnAddressItemClickListener.onEditClick(item);
                }
            }
        });


        helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnAddressItemClickListener != null) {
                    mOnAddressItemClickListener.onItemClick(item);
                }
            }
        });
    }


    public interface OnAddressItemClickListener {
        public void onEditClick(AddressBean item);

        public void onItemClick(AddressBean item);
    }
}
