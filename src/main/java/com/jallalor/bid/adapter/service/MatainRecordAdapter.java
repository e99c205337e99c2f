/*
 * Binds order entries to maintenance record rows showing the creation time, title, price, plate,
 * vehicle name in 【】 and the service type text. Each field is cleared to empty text when its value
 * is missing. Tapping a row forwards that row's order to the listener set through
 * setOnBidQuoteOrderClickListener.
 */
package com.jallalor.bid.adapter.service;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.cly.sdk.bean.order.OrderListResponse;

import java.util.List;

public class MatainRecordAdapter extends BaseQuickAdapter<OrderListResponse.DataBean, BaseViewHolder> {
    /**
     * Stays null until the setter is called; a row tap is ignored while it is null.
     */
    private BidQuoteOrderListAdapter.OnBidQuoteOrderClickListener mOnBidQuoteOrderClickListener;

    /**
     * Rows inflate item_maintain_record_list, and listAll becomes the adapter's data.
     */
    public MatainRecordAdapter(List<OrderListResponse.DataBean> listAll, int orderState) {
        super(R.layout.item_maintain_record_list, listAll);
    }

    /**
     * Every field is written in both branches, so a recycled row never keeps an earlier order's
     * value; a createTime of zero or below counts as missing.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderListResponse.DataBean item) {
        //时间
        if (item.getCreateTime() > 0) {
            ((TextView) helper.getView(R.id.tvItemVehicleOrderTime)).setText(TimeUtils.longToTime2(item.getCreateTime(), -1));
        } else {
            ((TextView) helper.getView(R.id.tvItemVehicleOrderTime)).setText("");
        }
        //标题
        if (!TextUtils.isEmpty(item.getTitle())) {
            ((TextView) helper.getView(R.id.tvItemVehicleOrderContent)).setText(item.getTitle());
        } else {
            ((TextView) helper.getView(R.id.tvItemVehicleOrderContent)).setText("");
        }
        //金额
        if (!TextUtils.isEmpty(item.getPrice())) {
            ((TextView) helper.getView(R.id.tvItemVehicleOrderPrice)).setText(getContext().getResources().getString(R.string.unit_money_en) + item.getPrice());
        } else {
            ((TextView) helper.getView(R.id.tvItemVehicleOrderPrice)).setText("");
        }
        //车牌号
        if (item.getVehicleInfo() != null && !TextUtils.isEmpty(item.getVehicleInfo().getPlateNum())) {
            ((TextView) helper.getView(R.id.tvItemVehicleOrderPlate)).setText(item.getVehicleInfo().getPlateNum());
        } else {
            ((TextView) helper.getView(R.id.tvItemVehicleOrderPlate)).setText("");
        }
        //车辆名称
        if (item.getVehicleInfo() != null && !TextUtils.isEmpty(item.getVehicleInfo().getVehicleName())) {
            ((TextView) helper.getView(R.id.tvItemVehicleOrderName)).setText("【" + item.getVehicleInfo().getVehicleName() + "】");
        } else {
            ((TextView) helper.getView(R.id.tvItemVehicleOrderName)).setText("");
        }
        ((TextView) helper.getView(R.id.tvItemVehicleOrderStateShop)).setText(item.getServiceTypeInfo());
        // The listener field is read when the tap happens, not at bind time, so rows bound before
        // the setter was called still report to a listener set later.
        helper.getView(R.id.rlMaintainRecord).setOnClickListener(v -> {
            if (mOnBidQuoteOrderClickListener != null) {
                mOnBidQuoteOrderClickListener.onOrderDetailClick(item);
            }
        });
    }

    /**
     * Replaces any earlier listener, and passing null turns row taps off.
     */
    public void setOnBidQuoteOrderClickListener(BidQuoteOrderListAdapter.OnBidQuoteOrderClickListener onBidQuoteOrderClickListener) {
        mOnBidQuoteOrderClickListener = onBidQuoteOrderClickListener;
    }
}
