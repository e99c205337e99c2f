/*
 * Fills one row of item_repair_follow for each tracking entry: plate, order time, vehicle name,
 * company, service title, price in 元, factory-entry time and time spent in the shop. The time
 * spent runs from factoryTime to getCarTime when that is positive, and to currentTime otherwise.
 * Three buttons pass the row's item to the single listener stored by
 * setOnBidQuoteOrderClickListener.
 */
package com.jallalor.bid.adapter.follow;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.cly.sdk.bean.follow.TrackListResponse;

import java.util.List;

public class RepairFollowHomeAdapter extends BaseQuickAdapter<TrackListResponse.DataBean, BaseViewHolder> {

    private OnBidQuoteOrderFollowClickListener mOnBidQuoteOrderClickListener;
    private SparseArray<CountDownTimer> countDownCounters;

    public RepairFollowHomeAdapter(List<TrackListResponse.DataBean> data) {
        super(R.layout.item_repair_follow, data);
        countDownCounters = new SparseArray<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackListResponse.DataBean item) {
        //车牌号
        ((TextView) helper.getView(R.id.tvItemCarPlateRFL)).setText(item.getVehicleInfo().getPlateNum());

        //下单时间
        ((TextView) helper.getView(R.id.tvItemTimeRFL)).setText("下单时间:" + TimeUtils.longToTime(item.getOrderTime(), -1));

        ((TextView) helper.getView(R.id.tvItemCarVehicleValueRFL)).setText(item.getVehicleInfo().getVehicleName());

        ((TextView) helper.getView(R.id.tvItemShopValueRFL)).setText(item.getBusinessInfo().getCompany());

        ((TextView) helper.getView(R.id.tvItemSericeValueRFL)).setText(item.getTitle());

        ((TextView) helper.getView(R.id.tvItemPriceValueRFL)).setText(item.getPrice() + "元");

        ((TextView) helper.getView(R.id.tvItemEnterTimeValueRFL)).setText(TimeUtils.longToTime(item.getFactoryTime(), -1));

        // Despite the name, this holds the time difference divided by 1000, which
        // showSencondToTime then takes as seconds.
        long millisUtilFinished;
        // A getCarTime of zero or less counts as not yet collected, so the elapsed time runs up to
        // currentTime. For example, factoryTime 1,000,000 and currentTime 4,600,000 give 3600.
        if (item.getGetCarTime() > 0) {
            millisUtilFinished = (item.getGetCarTime() - item.getFactoryTime()) / 1000;
        } else {
            millisUtilFinished = (item.getCurrentTime() - item.getFactoryTime()) / 1000;
        }

        // A zero or negative difference shows "0分钟" instead of calling the formatter.
        if (millisUtilFinished > 0) {
            String time = TimeUtils.showSencondToTime(millisUtilFinished);
            ((TextView) helper.getView(R.id.tvItemConsumeTimeValueRFL)).setText(time);
        } else {
            ((TextView) helper.getView(R.id.tvItemConsumeTimeValueRFL)).setText("0分钟");
        }

        //维修跟踪
        helper.getView(R.id.tvRightController).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after binding still gets
                // clicks; with no listener, clicks are ignored.
                if (mOnBidQuoteOrderClickListener != null) {
                    mOnBidQuoteOrderClickListener.onRepairFollowClick(item);
                }
            }
        });

        //电话
        helper.getView(R.id.tvMiddleController).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBidQuoteOrderClickListener != null) {
                    mOnBidQuoteOrderClickListener.onPhoneClick(item);
                }
            }
        });

        //详情
        helper.getView(R.id.tvLeftController).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBidQuoteOrderClickListener != null) {
                    mOnBidQuoteOrderClickListener.onOrderDetailClick(item);
                }
            }
        });
    }

    /**
     * The callbacks receive the bound row's item; the left, middle and right buttons call the
     * detail, phone and repair-follow callbacks.
     */
    public interface OnBidQuoteOrderFollowClickListener {
        /**
         * 跟踪维修项目详情
         *
         * @param bid 跟踪维修项目和对象
         */
        void onOrderDetailClick(TrackListResponse.DataBean bid);

        /**
         * Called from the right-hand button of the row.
         */
        void onRepairFollowClick(TrackListResponse.DataBean bid);

        /**
         * 打电话
         *
         * @param bid 对象
         */
        void onPhoneClick(TrackListResponse.DataBean bid);
    }

    /**
     * Replaces any earlier listener, and passing null turns off all three buttons.
     */
    public void setOnBidQuoteOrderClickListener(OnBidQuoteOrderFollowClickListener listener) {
        mOnBidQuoteOrderClickListener = listener;
    }
}
