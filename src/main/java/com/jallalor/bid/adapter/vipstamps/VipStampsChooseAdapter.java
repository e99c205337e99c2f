/*
 * Shows a list of member coupons with a single-choice marker, each row giving the coupon number
 * and expiry text. currentPosition holds the chosen row, and convert draws each row's icon from
 * it. A row tap toggles the choice and refreshes the whole list, so at most one row shows as
 * chosen.
 */
package com.jallalor.bid.adapter.vipstamps;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.vipstamps.VipCoupont;

import java.util.List;

/**
 * 描述：选择会员券的adapter
 */
public class VipStampsChooseAdapter extends BaseQuickAdapter<VipCoupont, BaseViewHolder> {
    /**
     * Index into the data list of the chosen coupon, or -1 when none is chosen.
     */
    private int currentPosition = -1;

    public VipStampsChooseAdapter(List<VipCoupont> data) {
        super(R.layout.item_vip_stamps, data);
    }

    /**
     * Only stores the index; rows show it after the next refresh.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCoupont vipCoupont) {
        // Found with indexOf, so equal coupons share the index of the first match.
        final int position = getData().indexOf(vipCoupont);

        if (currentPosition == -1) {
            //未选择会员券
            ((ImageView) helper.getView(R.id.ivItemVipChoose)).setImageResource(R.drawable.vip_not_choose);
        } else {

            if (currentPosition == position) {
                //选择会员卷
                ((ImageView) helper.getView(R.id.ivItemVipChoose)).setImageResource(R.drawable.vip_choose);
            } else {
                //不是当前会员券
                ((ImageView) helper.getView(R.id.ivItemVipChoose)).setImageResource(R.drawable.vip_not_choose);
            }
        }

        //点击事件
        helper.getView(R.id.rlItemVipStamps).setOnClickListener(v -> {
            // Tapping the chosen row clears it to -1; tapping row 3 while row 1 is chosen moves
            // the choice to 3.
            if (currentPosition == position) {
                //取消选中，重置为-1
                ((ImageView) helper.getView(R.id.ivItemVipChoose)).setImageResource(R.drawable.vip_not_choose);
                currentPosition = -1;
            } else {
                //选中
                currentPosition = position;
                ((ImageView) helper.getView(R.id.ivItemVipChoose)).setImageResource(R.drawable.vip_choose);
            }
            // Redraws the previously chosen row, whose icon this click handler does not touch.
            notifyDataSetChanged();
        });

        ((TextView) helper.getView(R.id.tvItemVipNumStamps)).setText("编号：" + vipCoupont.getCouponNumber());
        ((TextView) helper.getView(R.id.tvItemVipTimeStamps)).setText("有效期至：" + vipCoupont.getRemainingTime());
    }
}
