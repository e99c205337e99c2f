/*
 * Binds each wash order to a list row, filling order number, creation time, shop details, vehicle,
 * distance from the saved user location, appointment time, first wash card price and an
 * order-state label with a matching action button. Row clicks are routed to one optional
 * OnWashOrderListener, and the action button picks its callback from its own label text.
 * updateItem and deleteItem edit the backing list in place by order number under a private lock,
 * then refresh the whole list.
 */
package com.jallalor.bid.adapter.wash;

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
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.cly.sdk.bean.wash.VehicleInfo;
import com.jallalor.cly.sdk.bean.wash.WashCardsBean;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.common.utils.DateUtils;

import java.util.List;

public class WashOrdersAdapter extends BaseQuickAdapter<WashOrderBean, BaseViewHolder> {

    /**
     * Guards the search-and-modify loops in updateItem and deleteItem; notifyDataSetChanged runs
     * after the lock is released.
     */
    private final Object mLock = new Object();

    /**
     * Every row inflates adapter_wash_order, and the given list becomes the data that getData()
     * returns.
     */
    public WashOrdersAdapter(List<WashOrderBean> datas) {

        super(R.layout.adapter_wash_order, datas);
    }

    /**
     * Called for each row bind; createTime must be a numeric millisecond string, or Long.parseLong
     * throws NumberFormatException.
     */
    @Override
    protected void convert(BaseViewHolder viewHolder, final WashOrderBean orderListBean) {
        ((TextView) viewHolder.getView(R.id.tvOrderNo)).setText("订单编号:" + orderListBean.getOrdernum());

        ((TextView) viewHolder.getView(R.id.tvTime)).setText(TimeUtils.longToTime(Long.parseLong(orderListBean.getCreateTime()), -1));

        ((TextView) viewHolder.getView(R.id.tv_store_name)).setText(orderListBean.getCompany());

        // 设置商家头像
        CommonUtils.showShopsHeadIcon(orderListBean.getHeaderImage(), getContext(), 4, ((ImageView) viewHolder.getView(R.id.ivIconMS)));
        // The category badge is shown only for a non-empty category and hidden otherwise, so a
        // reused row does not keep an old badge.
        if (!TextUtils.isEmpty(orderListBean.getCategory())) {
            viewHolder.getView(R.id.tvShopsItemMS).setVisibility(View.VISIBLE);
            ((TextView) viewHolder.getView(R.id.tvShopsItemMS)).setText(LogicUtils.getShopsGoldShops(getContext(), orderListBean.getCategory()));
        } else {
            viewHolder.getView(R.id.tvShopsItemMS).setVisibility(View.GONE);
        }

        // 设置车型信息
        VehicleInfo vehicleInfo = orderListBean.getVehicleInfo();
        ((ImageView) viewHolder.getView(R.id.img_car_logo)).setImageResource(com.jallalor.ui.R.drawable.icon_car_logo);
        ((TextView) viewHolder.getView(R.id.tv_car_type)).setText("");
        // The logo and car-type text were reset just above, so a null vehicle leaves the default
        // logo and empty text rather than a previous order's values.
        if (vehicleInfo != null) {
            // The placeholder shows the default car logo until the vehicle image loads.
            ImageLoader.build().load("" + vehicleInfo.getImage()).placeholder(com.jallalor.ui.R.drawable.icon_car_logo).context(getContext()).into(viewHolder.getView(R.id.img_car_logo));
            ((TextView) viewHolder.getView(R.id.tv_car_type)).setText(vehicleInfo.getVehicleNum());
        }

        // 计算距离
        if (!TextUtils.isEmpty(SharedFileUtils.getInstance(getContext()).getMineAddressLatLon())) {
            // Both the saved location and the order GPS are split on a comma, and their first and
            // second parts are parsed as doubles; a value without a comma or with non-numeric
            // parts throws.
            String myLatLon = SharedFileUtils.getInstance(getContext()).getMineAddressLatLon();
            double Distance = BDMapUtils.getDistance(Double.parseDouble(myLatLon.split(",")[0]), Double.parseDouble(myLatLon.split(",")[1]), Double.parseDouble(orderListBean.getGps().split(",")[0]), Double.parseDouble(orderListBean.getGps().split(",")[1]));
            String distance = NumberUtils.formatNumberofDistance(Distance);
            ((TextView) viewHolder.getView(R.id.tv_distance)).setText(distance);
        }

        // arriveTime is expected as a date part and a time part separated by one space; text
        // without a space makes hopeTimes[1] throw ArrayIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(orderListBean.getArriveTime())) {
            String[] hopeTimes = orderListBean.getArriveTime().split(" ");
            String week = "周" + DateUtils.getWeek(hopeTimes[0]);
            String empty = getContext().getResources().getString(R.string.empty_half);
            // The label is built as date, half-width space, "周" plus the weekday from DateUtils,
            // another space, the time part, another space and "预约到店".
            String text = hopeTimes[0] + empty + week + empty + hopeTimes[1] + getContext().getResources().getString(R.string.empty_half) + "预约到店";
            ((TextView) viewHolder.getView(R.id.tv_time)).setText(text);
        } else {
            ((TextView) viewHolder.getView(R.id.tv_time)).setText("无需预约直接到店进行服务");
        }

        ((TextView) viewHolder.getView(R.id.tv_wash_tab)).setText("");
        ((TextView) viewHolder.getView(R.id.tv_price)).setText("");
        ((TextView) viewHolder.getView(R.id.tv_discount)).setText("");
        // Only the first wash card of the order is shown; the three price fields were cleared
        // above, so an order without cards shows them empty.
        if (orderListBean.getCarwashCard() != null && orderListBean.getCarwashCard().size() > 0) {
            //wash type
            WashCardsBean washCardsBean = orderListBean.getCarwashCard().get(0);
            if (washCardsBean != null) {
                ((TextView) viewHolder.getView(R.id.tv_wash_tab)).setText(washCardsBean.getWashTypeDesc());
                ((TextView) viewHolder.getView(R.id.tv_price)).setText("¥" + washCardsBean.getPrice());
                String empty = getContext().getResources().getString(R.string.empty_one);
                // The discount is the original price minus the paid price. For example, an
                // original price of 30 and a price of 25 give 5, which is then formatted with
                // scale 2.
                double discount = NumberUtils.subtract(washCardsBean.getOriginalPrice(), washCardsBean.getPrice());
                String dis = NumberUtils.sacleNumber(discount, 2);
                ((TextView) viewHolder.getView(R.id.tv_discount)).setText("¥" + dis);
            }
        }

        // The order's total price is formatted by sacleNumber and written into tv_total_price
        // through the shared CommonUtils helper.
        CommonUtils.getTextDifferentString(getContext(), ((TextView) viewHolder.getView(R.id.tv_total_price)), NumberUtils.sacleNumber(orderListBean.getPrice()));

        // 设置默认服务流程和操作按钮
        viewHolder.getView(R.id.layoutController).setVisibility(View.VISIBLE);
        // These visibility defaults are set again on every bind. Of the switch branches below,
        // only the default branch changes them, by hiding the whole controller bar.
        viewHolder.getView(R.id.tv_temp).setVisibility(View.INVISIBLE);
        viewHolder.getView(R.id.tv_navigation).setVisibility(View.VISIBLE);
        viewHolder.getView(R.id.tv_phone).setVisibility(View.VISIBLE);
        viewHolder.getView(R.id.tv_order_delete).setVisibility(View.GONE);
        viewHolder.getView(R.id.tv_right).setVisibility(View.VISIBLE);
        TextView tv_order_status = viewHolder.getView(R.id.tv_order_status);
        TextView tv_right = viewHolder.getView(R.id.tv_right);
        // 订单状态决定状态文字和右侧按钮文字
        switch (orderListBean.getOrderState()) {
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
            case -16:
                tv_order_status.setText("已取消");
                tv_right.setText("退款进度");
                break;
            case 10:
                tv_order_status.setText("待支付");
                tv_right.setText("立即支付");
                break;
            case 30:
                tv_order_status.setText("已支付");
                tv_right.setText("确认结单");
                break;
            case 40:
                tv_order_status.setText("已完结");
                tv_right.setText("预约洗车");
                break;
            case 20:
                tv_order_status.setText("已支付");
                tv_right.setText("确认结单");
                break;
            case -18:
                tv_order_status.setText("已取消");
                tv_right.setText("退款进度");
                break;
            case -20:
                tv_order_status.setText("已取消");
                tv_right.setText("预约洗车");
                break;
            default:
                tv_order_status.setText("其他状态");
                tv_right.setText("预约洗车");
                viewHolder.getView(R.id.layoutController).setVisibility(View.GONE);
                break;
        }
        // Listeners are set again on each bind, so they capture the order now bound to this reused
        // view. The null check means clicks made before a listener is set are ignored.
        viewHolder.getView(R.id.tv_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWashOrderListener != null) {
                    mOnWashOrderListener.onNavigationClick(orderListBean);
                }
            }
        });
        viewHolder.getView(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWashOrderListener != null) {
                    mOnWashOrderListener.onPhoneClick(orderListBean);
                }
            }
        });
        viewHolder.getView(R.id.tv_order_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWashOrderListener != null) {
                    mOnWashOrderListener.onDeleteClick(orderListBean);
                }
            }
        });
        // 按钮文字作为 tag，点击时据此分发
        tv_right.setTag(tv_right.getText().toString());
        // Dispatch compares the stored tag rather than the order state. For example, state 10 sets
        // the text and tag to "立即支付", so a click calls onPayOrderClick.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWashOrderListener != null) {
                    // Appending "" turns a missing tag into the string "null". A tag that matches
                    // no case does nothing.
                    switch (v.getTag() + "") {
                        case "退款进度":
                            mOnWashOrderListener.onRefundProgressClick(orderListBean);
                            break;
                        case "确认结单":
                            mOnWashOrderListener.onConfirmFinishClick(orderListBean);
                            break;
                        case "重新预约":
                            mOnWashOrderListener.onRePreOrder(orderListBean);
                            break;
                        case "立即支付":
                            mOnWashOrderListener.onPayOrderClick(orderListBean);
                            break;
                        case "预约洗车":
                            mOnWashOrderListener.onPreOrderAgain(orderListBean);
                            break;
                    }
                }
            }
        });
        // A click anywhere on the main row area opens the order's details through
        // onOrderInfoClick.
        viewHolder.getView(R.id.layoutMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWashOrderListener != null) {
                    mOnWashOrderListener.onOrderInfoClick(orderListBean);
                }
            }
        });
    }

    /**
     * 更新某项 ITEM
     */
    public void updateItem(WashOrderBean entity) {
        // The order number of entity must be non-null, because equals is called on it. Only the
        // first row with the same order number is replaced; if no row matches, the list is
        // unchanged but still refreshed.
        synchronized (mLock) {
            int size = getData().size();
            for (int i = 0; i < size; i++) {
                if (entity.getOrdernum().equals(getData().get(i).getOrdernum())) {
                    getData().set(i, entity);
                    break;
                }
            }
        }
        // The whole list is redrawn instead of a single position, so no row index has to be kept
        // after the loop.
        notifyDataSetChanged();
    }

    /**
     * 删除某个ITEM
     */
    public void deleteItem(String orderNum, View empty) {
        // Removes only the first row whose order number matches orderNum; orderNum must be
        // non-null.
        synchronized (mLock) {
            int size = getData().size();
            for (int i = 0; i < size; i++) {
                if (orderNum.equals(getData().get(i).getOrdernum())) {
                    getData().remove(i);
                    break;
                }
            }
            // The given empty view is installed only when this removal leaves the list with no
            // rows.
            if (getData().size() == 0) {
                setEmptyView(empty);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds at most one receiver for all row actions; it stays null until setOnWashOrderListener
     * is called, and each click handler checks it first.
     */
    private OnWashOrderListener mOnWashOrderListener;

    public void setOnWashOrderListener(OnWashOrderListener onWashOrderListener) {
        mOnWashOrderListener = onWashOrderListener;
    }

    /**
     * One callback per row action, and each callback receives the order bound to the row that was
     * clicked.
     */
    public interface OnWashOrderListener {
        void onNavigationClick(WashOrderBean orderInfoBean);

        void onPhoneClick(WashOrderBean orderInfoBean);

        void onDeleteClick(WashOrderBean orderInfoBean);

        void onRefundProgressClick(WashOrderBean orderInfoBean);

        void onConfirmFinishClick(WashOrderBean orderInfoBean);

        void onRePreOrder(WashOrderBean orderInfoBean);

        void onOrderInfoClick(WashOrderBean orderInfoBean);

        void onPayOrderClick(WashOrderBean orderInfoBean);

        void onPreOrderAgain(WashOrderBean orderInfoBean);
    }

}
