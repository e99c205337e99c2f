/*
 * Binds each MetalOrderInfo to a row of a spray-paint order list and forwards row actions to an
 * OnMetalOrderListener. convert fills in the shop, vehicle, appointment and price text, then
 * chooses the status label and the right-button label from the timeout flag and the order state.
 * The right button's label is copied into its tag, and its click handler dispatches on that
 * string, so the labels in the status switch and the cases in the handler must stay identical.
 * updateItem and deleteItem find rows by order number under a private lock and then redraw the
 * whole list.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.cly.sdk.bean.wash.VehicleInfo;
import com.jallalor.common.utils.DateUtils;

import java.util.List;

/**
 * 钣喷订单列表适配器
 */
public class SprayOrdersAdapter extends BaseQuickAdapter<MetalOrderInfo, BaseViewHolder> {

    /**
     * Set through setOnMetalOrderListener; while it is null, every click handler below does
     * nothing.
     */
    private OnMetalOrderListener mOnMetalOrderListener;

    //更新列表数据时加锁，防止更新越界
    private final Object mLock = new Object();

    /**
     * Rows use spray_recycler_item_order, and the given list becomes the data that updateItem and
     * deleteItem search.
     */
    public SprayOrdersAdapter(List<MetalOrderInfo> orders) {
        super(R.layout.spray_recycler_item_order, orders);
    }

    /**
     * Rows are recycled, so visibility and text are set on both sides of most branches; this keeps
     * a reused row from showing the previous order's values.
     */
    @Override
    protected void convert(BaseViewHolder helper, final MetalOrderInfo orderListBean) {
        //订单编号
        helper.<TextView>getView(R.id.tvOrderNo).setText("订单编号:" + orderListBean.getOrderNum());
        //下单时间
        helper.<TextView>getView(R.id.tvTime).setText(TimeUtils.longToTime(orderListBean.getCreateTime(), -1));
        //商家名称
        helper.<TextView>getView(R.id.tv_store_name).setText(orderListBean.getCompany());
        //商家头像
        CommonUtils.showShopsHeadIcon(orderListBean.getHeaderImage(), getContext(), 0, helper.<ImageView>getView(R.id.ivIconMS));
        //商家类型
        if(!TextUtils.isEmpty(orderListBean.getCategory())){
            helper.getView(R.id.tvShopsItemMS).setVisibility(View.VISIBLE);
            helper.<TextView>getView(R.id.tvShopsItemMS).setText(LogicUtils.getShopsGoldShops(getContext(), orderListBean.getCategory()));
        }else {
            helper.getView(R.id.tvShopsItemMS).setVisibility(View.GONE);
        }
        //车型
        VehicleInfo carid = orderListBean.getVehicleInfo();
        // Without vehicle info, the row falls back to the placeholder logo and an empty plate
        // text.
        if (carid != null) {
            //车型图标
            ImageLoader.build()
                    .load(carid.getImage() + "")
                    .placeholder(R.drawable.icon_car_logo)
                    .context(getContext())
                    .into(helper.<ImageView>getView(R.id.img_car_logo));
            //车型名字,注:这里是车牌号
            helper.<TextView>getView(R.id.tv_car_type).setText(carid.getVehicleNum());
            helper.<TextView>getView(R.id.tv_distance).setVisibility(View.INVISIBLE);
        } else {
            helper.<ImageView>getView(R.id.img_car_logo).setImageResource(R.drawable.icon_car_logo);
            helper.<TextView>getView(R.id.tv_car_type).setText("");
        }
        //预约/到达时间
        if (!TextUtils.isEmpty(orderListBean.getArriveTime())) {
            // Arrive time is expected as a date and a time separated by a space; times[0] feeds
            // the weekday lookup and times[1] the shown time, so a value with no space would fail
            // on times[1].
            String[] times = orderListBean.getArriveTime().split(" ");
            String weekStr = "周" + DateUtils.getWeek(times[0]);
            String half = getContext().getResources().getString(R.string.empty_half);
            // The empty_half resource is the separator between date, weekday, time and the
            // appointment suffix.
            String ys = times[0] + half + weekStr + half + times[1]
                    + getContext().getResources().getString(R.string.empty_half) + "预约到店";
            helper.<TextView>getView(R.id.tv_time).setText(ys);
        } else {
            helper.<TextView>getView(R.id.tv_time).setText("无需预约直接到店进行服务");
        }
        //优惠
        String discount = NumberUtils.sacleNumber(NumberUtils.subtract(orderListBean.getOriginalPrice(),orderListBean.getPrice()), 2);
        helper.<TextView>getView(R.id.tv_discount).setText("¥" + discount);
        // An all-painting flag of 1 shows the whole-car label; otherwise the two counts fill the
        // format, so 3 and 2 give "3块喷漆+2块钣金喷漆".
        if (orderListBean.getAllPainting() == 1) {
            helper.<TextView>getView(R.id.tv_wash_tab).setText("全车喷漆");
        } else {
            helper.<TextView>getView(R.id.tv_wash_tab).setText(String.format(
                    "%s块喷漆+%s块钣金喷漆", orderListBean.getPaintingNum(), orderListBean.getMetalPaintingNum()));
        }
        // These resets run on every bind; only the default state below hides layoutController
        // again.
        helper.getView(R.id.tv_price).setVisibility(View.GONE);
        CommonUtils.getTextDifferentString(getContext(), helper.<TextView>getView(R.id.tv_total_price), NumberUtils.sacleNumber(orderListBean.getPrice()));//总价优惠后的价格
        helper.getView(R.id.layoutController).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_temp).setVisibility(View.INVISIBLE);
        helper.getView(R.id.tv_navigation).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_order_delete).setVisibility(View.GONE);
        helper.getView(R.id.tv_right).setVisibility(View.VISIBLE);
        TextView tv_order_status = helper.getView(R.id.tv_order_status);
        TextView tv_right = helper.getView(R.id.tv_right);
        // A timeout flag of 1 takes precedence over the order state; an order in state 10 that
        // timed out shows the timeout label and the re-book button instead of the pay button.
        if (orderListBean.getTimeOut() == 1) {//预约超时
            tv_order_status.setText("预约超时");
            tv_right.setText("重新预约");
        } else {
            // States 20 and 30 share their labels, and -10 through -18 all lead to refund
            // progress. -20 and any unlisted state offer a new order, and unlisted states also
            // hide the action row.
            switch (orderListBean.getOrderState()) {
                case 10:
                    tv_order_status.setText("待支付");
                    tv_right.setText("立即支付");
                    break;
                case 20:
                    tv_order_status.setText("已支付");
                    tv_right.setText("确认结单");
                    break;
                case 30:
                    tv_order_status.setText("已支付");
                    tv_right.setText("确认结单");
                    break;
                case 40:
                    tv_order_status.setText("已完结");
                    tv_right.setText("再来一单");
                    break;
                case -10:
                    tv_order_status.setText("已取消");
                    tv_right.setText("退款进度");
                    break;
                case -12:
                    tv_order_status.setText("商家取消");
                    tv_right.setText("退款进度");
                    break;
                case -14:
                    tv_order_status.setText("商家拒接");
                    tv_right.setText("退款进度");
                    break;
                case -16://已取消
                    tv_order_status.setText("已取消");
                    tv_right.setText("退款进度");
                    break;
                case -18:
                    tv_order_status.setText("已取消");
                    tv_right.setText("退款进度");
                    break;
                case -20:
                    tv_order_status.setText("已取消");
                    tv_right.setText("再来一单");
                    break;
                default:
                    tv_order_status.setText("其他状态");
                    tv_right.setText("再来一单");
                    helper.getView(R.id.layoutController).setVisibility(View.GONE);
                    break;
            }
        }
        // Listeners are set again on every bind so that each captures this row's order rather than
        // one from a recycled row.
        helper.getView(R.id.tv_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//导航
                if (mOnMetalOrderListener != null) {
                    mOnMetalOrderListener.onNavigationClick(orderListBean);
                }
            }
        });
        helper.getView(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//拨打电话
                if (mOnMetalOrderListener != null) {
                    mOnMetalOrderListener.onPhoneClick(orderListBean);
                }
            }
        });
        helper.getView(R.id.tv_order_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//删除订单
                if (mOnMetalOrderListener != null) {
                    mOnMetalOrderListener.onDeleteClick(orderListBean);
                }
            }
        });
        // The tag is a snapshot of the label just chosen; every label assigned above matches a
        // case in the handler below.
        tv_right.setTag(tv_right.getText().toString());
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//按按钮文字分发操作
                if (mOnMetalOrderListener != null) {
                    // Appending an empty string turns a null tag into "null", so the String switch
                    // cannot throw on null.
                    switch (v.getTag() + "") {
                        case "退款进度":
                            mOnMetalOrderListener.onRefundProgressClick(orderListBean);
                            break;
                        case "立即支付":
                            mOnMetalOrderListener.onPayOrderClick(orderListBean);
                            break;
                        case "确认结单":
                            mOnMetalOrderListener.onConfirmFinishClick(orderListBean);
                            break;
                        case "再来一单":
                            mOnMetalOrderListener.onPreOrderAgain(orderListBean);
                            break;
                        case "重新预约":
                            mOnMetalOrderListener.onRePreOrder(orderListBean);
                            break;
                    }
                }
            }
        });
        // Tapping the main row area opens the order details.
        helper.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//订单详情
                if (mOnMetalOrderListener != null) {
                    mOnMetalOrderListener.onOrderInfoClick(orderListBean);
                }
            }
        });
    }

    /**
     * Replaces the first row whose order number equals the given order's; the argument's order
     * number must be non-null. With no match the data stays unchanged, but the list is still
     * redrawn.
     */
    public void updateItem(MetalOrderInfo orderListBean) {
        // The lock is private, so it only keeps updateItem and deleteItem from interleaving with
        // each other.
        synchronized (mLock) {
            int length = getData().size();
            for (int i = 0; i < length; i++) {
                if (orderListBean.getOrderNum().equals(getData().get(i).getOrderNum())) {
                    getData().set(i, orderListBean);
                    break;
                }
            }
        }
        // Redraws every row rather than one position.
        notifyDataSetChanged();
    }

    public void deleteItem(String num, View emptyView) {
        synchronized (mLock) {
            int length = getData().size();
            for (int i = 0; i < length; i++) {
                if (num.equals(getData().get(i).getOrderNum())) {
                    // Breaking right after the removal matters: length was read before it, so
                    // continuing would run past the shortened list.
                    getData().remove(i);
                    break;
                }
            }
            // When the last row is removed, the passed view is shown as the empty view.
            if (getData().size() == 0) {
                setEmptyView(emptyView);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnMetalOrderListener(OnMetalOrderListener onMetalOrderListener) {
        mOnMetalOrderListener = onMetalOrderListener;
    }

    /**
     * Nine callbacks, one per row action; the pay, confirm, re-order, re-book and refund-progress
     * callbacks are chosen by the right button's label.
     */
    public interface OnMetalOrderListener {
        void onPayOrderClick(MetalOrderInfo orderListBean);//支付

        void onConfirmFinishClick(MetalOrderInfo orderListBean);//确认完成

        void onPreOrderAgain(MetalOrderInfo orderListBean);//再来一单

        void onNavigationClick(MetalOrderInfo orderListBean);//导航

        void onPhoneClick(MetalOrderInfo orderListBean);//电话

        void onDeleteClick(MetalOrderInfo orderListBean);//删除

        void onRePreOrder(MetalOrderInfo orderListBean);//重新预约

        void onOrderInfoClick(MetalOrderInfo orderListBean);//订单详情

        void onRefundProgressClick(MetalOrderInfo orderListBean);//退款进度
    }

}
