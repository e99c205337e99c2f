/*
 * Binds each bidding record to one row of the repair-order layout. convert maps the record's state
 * string to a status label and picks the icons of the track and shop buttons. It sets the action
 * button one of two ways, chosen by the isPriceRepair flag, then fills the fault summary, phone
 * and service-mode details. Every click goes to the one OnItemClickListener set through
 * setOnItemClickListener, and the field is read only when a click happens, so the listener may be
 * set after binding. The action button's tag, written once all branches have set its text, decides
 * between cancel and pay.
 */
package com.jallalor.bid.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.cly.sdk.bean.check.FalutSystemModel;
import com.phillipcalvin.iconbutton.IconButton;

import java.util.List;

/**
 * 汽车竞价记录的适配器
 */
@Deprecated
public class DtcBiddingRecordAdapter extends BaseQuickAdapter<BiddingRecordModel, BaseViewHolder> {
    /**
     * Target for every row's clicks; while it is null each click handler returns without doing
     * anything.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Fixed at construction and applied to every row: true uses the price/cancel button layout,
     * false the per-state button layout.
     */
    private boolean isPriceRepair;


    /**
     * Rows are inflated from item_repair_order, and the given list is handed to the base adapter
     * as the row data.
     */
    public DtcBiddingRecordAdapter(List<BiddingRecordModel> data, boolean isPriceRepair) {
        super(R.layout.item_repair_order, data);
        this.isPriceRepair = isPriceRepair;
    }

    /**
     * Runs for each row as it is bound, and sets every view from the record alone. The button tag
     * must be written after every branch has set the button text, because the click handler reads
     * that tag.
     */
    @Override
    protected void convert(BaseViewHolder helper, final BiddingRecordModel item) {


        TextView tvDate = helper.getView(R.id.tvDtcBRDate);
        TextView tvCarNum = helper.getView(R.id.tvCBRCarNum);
        TextView tvAddress = helper.getView(R.id.tvAddressDtcBR);
        TextView tvFaultSysInfo = helper.getView(R.id.tvCBRFaultSysInfo);
        TextView tvAddressDes = helper.getView(R.id.tvAddressDesDtcBR);
        TextView tvPhone = helper.getView(R.id.tvPhoneDtcBR);
        TextView statusTextView = helper.getView(R.id.tvPayDBR);
        TextView tvOrderNum = helper.getView(R.id.tvDtcBROrderNum);
        TextView tvPrice = helper.getView(R.id.tvCBRPrice);
        TextView tvDistance = helper.getView(R.id.tvDistance);
        final IconButton statusBtn = helper.getView(R.id.ibPayDtcBR);
        IconButton ibTrack = helper.getView(R.id.ibTrackDtcBR);
        IconButton ibShops = helper.getView(R.id.ibShopsDtcBR);
        TextView tvPayTwo = helper.getView(R.id.tvPayTwoDBR);
        ImageView tvServiceType = helper.getView(R.id.imgServiceType);

        // Appending "" turns a null state into "null", so the switch cannot throw. States not
        // listed here, including "2" and null, clear the status text.
        String strstate = item.getState() + "";
        switch (strstate) {
            case "0":
                statusTextView.setText("等待竞价");
                break;
            case "1":
                statusTextView.setText("等待支付");
                break;
            case "3":
                statusTextView.setText("等待维修");
                break;
            case "4":
                statusTextView.setText("订单超时");
                break;
            case "5":
                statusTextView.setText("订单取消");
                break;
            case "6":
                statusTextView.setText("维修完成");
                break;
            case "7":
                statusTextView.setText("订单超时");
                break;
            case "8":
                statusTextView.setText("维修完成");
                break;
            case "-6":
                statusTextView.setText("等待检测");
                break;
            default:
                statusTextView.setText("");
                break;
        }
        // setCompoundDrawables draws with the bounds already set on the drawable, so each icon is
        // first given the same square size from height_icon_drawleft_record. Without setBounds the
        // icon would have empty bounds.
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.follow_drawable_left_dtc_bidding);
        drawable.setBounds(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                getContext().getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
        ibTrack.setCompoundDrawables(drawable, null, null, null);
        Drawable drawableShops = getContext().getResources().getDrawable(R.drawable.shops_drawable_left_dtc_bidding);
        // The shop button goes to LogicUtils with the state first. A false result from
        // stateRecordTrackPress then swaps in the second shop drawable before bounds are applied.
        LogicUtils.stateFreeCheck(item.getState(), ibShops, getContext());
        if (!LogicUtils.stateRecordTrackPress(item.getState(), getContext(), ibShops)) {
            drawableShops = getContext().getResources().getDrawable(R.drawable.shops_drawable_left_dtc_bidding2);

        }
        drawableShops.setBounds(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                getContext().getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
        ibShops.setCompoundDrawables(drawableShops, null, null, null);

        // A null order number shows the label alone instead of the label followed by "null".
        tvOrderNum.setText(item.getOrderNum() == null ? getContext().getString(R.string.text_order_num_repair_record) :
                (getContext().getString(R.string.text_order_num_repair_record) + item.getOrderNum()));
        tvDate.setText("提交时间:" + item.getTime());
        // Price-repair rows hide the price when it is null or empty but still set its text, so "¥"
        // plus the value sits in a hidden view. The button is always labelled state_bidding_12
        // with the cancel icon, so by default its clicks route to onCancleClick.
        if (isPriceRepair) {

            if (TextUtils.isEmpty(item.getPrice())) {
                tvPrice.setVisibility(View.GONE);
            } else {
                tvPrice.setVisibility(View.VISIBLE);
            }
            tvPrice.setText("¥" + item.getPrice());
            statusBtn.setText(getContext().getString(R.string.state_bidding_12));
            Drawable drawableCancle = getContext().getResources().getDrawable(R.drawable.cancle_drawable_left_dtc_bidding);
            drawableCancle.setBounds(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                    getContext().getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
            statusBtn.setCompoundDrawables(drawableCancle, null, null, null);
            // Called after the text and icon are set, so LogicUtils acts on the finished button
            // for this state.
            LogicUtils.stateRecordPress(item.getState(), getContext(), statusBtn);
        } else {
            // In this branch the price is always hidden. A null or empty state skips the switch
            // and leaves the button's text, icon and visibility unchanged.
            tvPrice.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getState())) {
                switch (item.getState()) {
                    // States "3" and "6" set up the confirm button, then disable it and make it
                    // INVISIBLE. It keeps its space in the row but cannot be seen or clicked.
                    case "3":
                    case "6":
                        statusBtn.setText(getContext().getString(R.string.state_bidding_17));
                        statusBtn.setVisibility(View.VISIBLE);
                        Drawable drawable1 = getContext().getResources().getDrawable(R.drawable.ok_drawable_left_dtc_bidding);
                        drawable1.setBounds(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                                getContext().getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
                        statusBtn.setCompoundDrawables(drawable1, null, null, null);
                        LogicUtils.stateRecordPress(item.getState(), getContext(), statusBtn);
                        statusBtn.setEnabled(false);
                        statusBtn.setVisibility(View.INVISIBLE);
                        break;
                    // State "0" uses the state_bidding_12 text, which matches the check in the
                    // click handler, so a tap calls onCancleClick.
                    case "0":
                        statusBtn.setText(getContext().getString(R.string.state_bidding_12));
                        statusBtn.setVisibility(View.VISIBLE);
                        Drawable drawable2 = getContext().getResources().getDrawable(R.drawable.icon_bidding_cancel);
                        drawable2.setBounds(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                                getContext().getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
                        statusBtn.setCompoundDrawables(drawable2, null, null, null);
                        statusBtn.setEnabled(true);
                        statusBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_normal));
                        break;
                    // State "1" shows the pay text, which does not match state_bidding_12, so a
                    // tap calls onPayClick.
                    case "1":
                        statusBtn.setText(getContext().getString(R.string.state_bidding_10));
                        statusBtn.setVisibility(View.VISIBLE);
                        Drawable drawable3 = getContext().getResources().getDrawable(R.drawable.icon_bid_pay);
                        drawable3.setBounds(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record),
                                getContext().getResources().getDimensionPixelSize(R.dimen.height_icon_drawleft_record));
                        statusBtn.setCompoundDrawables(drawable3, null, null, null);
                        statusBtn.setEnabled(true);
                        statusBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_normal));
                        break;
                    default:
                        // GONE, unlike INVISIBLE above, also removes the button's space from the
                        // row.
                        statusBtn.setVisibility(View.GONE);
                        break;
                }
            }
        }

        tvCarNum.setText(item.getCarNum());
        tvPayTwo.setText(item.getCarType());

        // Adds up the sizes of each system's data list and skips null entries or null data lists.
        // Example: systems [A with 2 codes, null, B with 3 codes] give 5 codes, and the text then
        // reads "3" + dtc_record_fault + "5" + check_report_6, because the null entry still counts
        // in size().
        int countFaultCode = 0;

        if (item.getListFaultSystem() != null && item.getListFaultSystem().size() != 0) {
            for (int i = 0; i < item.getListFaultSystem().size(); i++) {
                if (item.getListFaultSystem().get(i) != null && item.getListFaultSystem().get(i).getData() != null) {
                    countFaultCode = countFaultCode + item.getListFaultSystem().get(i).getData().size();
                }

            }
        }
        if (item.getListFaultSystem() != null && item.getListFaultSystem().size() != 0) {
            tvFaultSysInfo.setText(item.getListFaultSystem().size() + getContext().getString(R.string.dtc_record_fault) + countFaultCode + getContext().getString(R.string.check_report_6));
        } else {
            // With no fault systems the row shows the free-text description instead, or an empty
            // string when it is null.
            tvFaultSysInfo.setText(item.getDescription() == null ? "" : item.getDescription());

        }
        // The phone is shown only when the record allows phone contact, and a null number is shown
        // as empty text.
        if (item.isPhoneContact()) {
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(item.getTel() == null ? "" : item.getTel());
        } else {
            tvPhone.setVisibility(View.GONE);
        }
        helper.<TextView>getView(R.id.tvRepairService).setText(item.getRepairService());
        // Mode 1 shows the address after the on-site service label with the door-to-door icon. Any
        // other value shows the self-service string and the to-shop icon and hides the distance.
        if (item.getRepair_mode() == 1) {
            tvAddressDes.setText("上门服务：" + item.getAddress());
            tvServiceType.setImageResource(R.drawable.icon_door2door_bid);
        } else {
            tvAddressDes.setText(getContext().getString(R.string.text_self_dtc_bidding_record));
            tvServiceType.setImageResource(R.drawable.toshops_dtc);
            tvDistance.setVisibility(View.GONE);
        }

        // Stores the trimmed final button text, whatever branch or LogicUtils left, as the key the
        // click handler compares against.
        statusBtn.setTag(statusBtn.getText().toString().trim());
        statusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener == null) {
                    return;
                }
                // Prefixing "" turns a null tag into "null", so the comparison cannot throw. Only
                // an exact match with state_bidding_12 cancels, and every other text, including
                // "null", calls onPayClick.
                if (getContext().getString(R.string.state_bidding_12).equals("" + view.getTag())) {
                    mOnItemClickListener.onCancleClick(item);
                } else {

                    mOnItemClickListener.onPayClick(item);
                }


            }

        });


        ibShops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener == null) {
                    return;
                }
                // LogicUtils decides from the state whether a shop tap means a free check or opens
                // the bidding record.
                if (LogicUtils.statePressFreeCheck(item.getState())) {
                    mOnItemClickListener.onFreeCheck(item);
                } else {

                    mOnItemClickListener.onBiddingRecord(item);
                }


            }
        });
        ibTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onTrackDtcClick(item);
                }
            }
        });
        // A tap anywhere on the row's outer layout reports the whole record.
        helper.getView(R.id.layoutAllItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAllItemClick(item);
                }
            }
        });

    }


    /**
     * One callback per clickable area of a row, and each one receives that row's record.
     */
    public interface OnItemClickListener {

        void onPayClick(BiddingRecordModel bidRecord);

        void onCancleClick(BiddingRecordModel bidRecord);

        void onBiddingRecord(BiddingRecordModel bidRecord);

        void onFreeCheck(BiddingRecordModel bidRecord);

        void onTrackDtcClick(BiddingRecordModel bidRecord);

        void onAllItemClick(BiddingRecordModel bidRecord);

    }

}
