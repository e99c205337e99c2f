/*
 * Shows one car-wash order and lets the user act on it. onGetBundle takes the order from the
 * arguments, and initUI binds the views and registers for EventBus events. initData fills in the
 * texts and, from the order state, picks which buttons are visible and what the right-hand button
 * says. Clicks on that button are routed by its label to the pay, refund-progress,
 * finish-confirmation or rebooking flows. Requests go through WashOrderInfoPresenter, and the
 * matching Result callbacks hide the loading indicator and, on success, update orderListBean and
 * re-run initData.
 */
package com.jallalor.bid.fragment.wash;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.activity.service.wash.WashOrderInfoView;
import com.jallalor.bid.activity.service.wash.WashOrderRefundActivity;
import com.jallalor.bid.activity.service.wash.presenter.WashOrderInfoPresenter;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.DayPickerSdk;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.wash.WashCardsBean;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.core.appui.BaseMVPFragment;

import java.util.HashMap;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 废弃的类
 */
@Deprecated
public class OrderInfoFragment extends BaseMVPFragment<WashOrderInfoPresenter> implements WashOrderInfoView {

    /**
     * onRefundProgressClick launches with the same value 1001, so only the refund screen's result
     * passes the check in onActivityResult.
     */
    private final int REQUEST_CODE = 1001;

    /**
     * Navigation popup; it is created on the first navigation click and reused afterwards.
     */
    private SelectNavPopupWindow2 menuWindow;

    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.tv_temp)
    TextView mTvTemp;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_arrival_time)
    TextView mTvArrivalTime;
    @BindView(R.id.tv_service_vip_price)
    TextView mTvServiceVipPrice;
    @BindView(R.id.tv_service_price)
    TextView mTvServicePrice;
    @BindView(R.id.tv_order_vip_price)
    TextView tvOrderVipPrice;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_wash_type)
    TextView tvWashType;
    @BindView(R.id.tv_navigation)
    TextView mTvNavigation;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_order_delete)
    TextView mTvOrderDelete;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * The order on screen: null until onGetBundle finds one, and replaced by
     * getWashUserOrderResult after a reload. Most click handlers dereference it without a null
     * check.
     */
    private WashOrderBean orderListBean;

    /**
     * Argument key under which the caller stores a Serializable WashOrderBean.
     */
    public static final String ORDER_MESSAGE = "orderMessage";

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            // A missing key yields null here, and initData then leaves every view untouched.
            orderListBean = (WashOrderBean) bundle.getSerializable(ORDER_MESSAGE);
        }
    }

    @Override
    protected WashOrderInfoPresenter createPresenter() {
        return new WashOrderInfoPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_wash_orderinfo;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initUI() {
        // Views must be bound before initData reads them. The EventBus registration is undone in
        // onDestroyView, and EventBus throws if the same subscriber is registered twice without
        // that.
        ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        //初始化原价中间的删除线
        tvOrderPrice.getPaint().setFlags(tvOrderPrice.getPaint().getFlags() | 16);
        // The literal 16 equals Paint.STRIKE_THRU_TEXT_FLAG; OR-ing it in keeps the paint's
        // existing flags, and the service original price gets the same treatment.
        mTvServicePrice.getPaint().setFlags(mTvServicePrice.getPaint().getFlags() | 16);
    }

    @Override
    public void initData() {
        if (orderListBean != null) {
            mTvOrder.setText(orderListBean.getOrdernum());
            // createTime must be a numeric string, because Long.parseLong throws
            // NumberFormatException otherwise.
            mTvCreateTime.setText(TimeUtils.longToTime(Long.parseLong(orderListBean.getCreateTime()), 0));
            mTvArrivalTime.setText(orderListBean.getArriveTime());
            tvOrderVipPrice.setText("¥"+orderListBean.getPrice());
            tvOrderPrice.setText("¥"+orderListBean.getOriginalPrice());
            // Only the first card is shown. A null or empty card list leaves the wash type and
            // both service price fields unchanged.
            if (orderListBean.getCarwashCard() != null && orderListBean.getCarwashCard().size()>0) {
                WashCardsBean cardBean = orderListBean.getCarwashCard().get(0);
                if (cardBean != null) {
                    tvWashType.setText(cardBean.getWashTypeDesc());
                    mTvServiceVipPrice.setText("实收：¥"+cardBean.getPrice());
                    mTvServicePrice.setText("原价：¥"+cardBean.getOriginalPrice());
                }
            }
            //设置按钮可见度
            resetBtnVisible();
            // Each listed state shows the navigation, phone and right buttons, and only the label
            // differs: -20 and 40 give "预约洗车", -18 to -10 give "退款进度", 10 gives "立即支付", and 20 and
            // 30 give "确认结单". tvRightClick matches on exactly these labels, and the delete button
            // stays hidden in every state.
            switch (orderListBean.getOrderState()) {
                case -20:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("预约洗车");
                    break;
                case -18:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("退款进度");
                    break;
                case -16:

                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("退款进度");
                    break;
                case -14:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("退款进度");
                    break;
                case -12:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("退款进度");
                    break;
                case -10:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("退款进度");
                    break;
                case 10:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("立即支付");
                    break;
                case 20:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("确认结单");
                    break;
                case 30:
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("确认结单");
                    break;
                case 40:

                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRight.setText("预约洗车");
                    break;
                default://默认
                    mTvNavigation.setVisibility(View.VISIBLE);
                    mTvPhone.setVisibility(View.VISIBLE);
                    // Unlike the listed states, this case does not make the right button visible,
                    // so it stays GONE from resetBtnVisible while carrying this label.
                    mTvRight.setText("预约洗车");
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView stops string events from arriving while the
        // views are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    //重置按钮显示
    private void resetBtnVisible() {
        // mTvTemp is made INVISIBLE rather than GONE, so it still takes up layout space.
        mTvTemp.setVisibility(View.INVISIBLE);
        mTvNavigation.setVisibility(View.GONE);
        mTvPhone.setVisibility(View.GONE);
        mTvOrderDelete.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
    }

    //确认完成---包括给出结单码
    private void onConfirmFinishClick() {
        // In state 20 only an informational prompt is shown and dismissed. Any other state that
        // reaches here, such as 30 from initData, opens the finish dialog with the order's check
        // code.
        if (orderListBean.getOrderState()==20){
            PromptDialog.showOrderReminder(getActivity(),activity.getString(R.string.dialog_device_title),
                    activity.getString(R.string.order_statement_dialog_message),activity.getString(R.string.order_statement_dialog_button),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PromptDialog.dismissDialog();
                        }
                    });
        }else {
            setOrderFormFinishCheck(orderListBean.getOrdernum(), orderListBean.getCheckCode());
        }
    }

    //立即支付
    private void onPayOrderClick() {
        //传递价格支付
        PayActivity.launch(activity, orderListBean.getPrice(),orderListBean.getOrdernum(),1002);
    }

    //预约洗车===重新预约===---不做删除订单操作--需要更新列表
    private void onPreOrderAgain() {

    }

    //重新预约===跟预约洗车优惠预约一样的处理==---不做删除订单操作--需要更新列表
    private void onRePreOrder() {
        // The returned map is read for startHour, endHour, startMinute and endMinute, and each
        // cast assumes an Integer value; any other type throws ClassCastException.
        HashMap<String, Object> params = TimeUtils.initAppointTime("8:00-20:30");
        //初始化选择器
        DayPickerSdk.build(activity)
                .startHour((Integer) params.get("startHour"))
                .endHour((Integer) params.get("endHour"))
                .startMinute((Integer) params.get("startMinute"))
                .endMinute((Integer) params.get("endMinute"))
                .onTimeSinglePickStrListener(new DayPickerSdk.OnTimeSinglePickStrListener() {
                    @Override
                    public void onTimeSinglePicked(String timePicked) {
                        // Picking a time only shows a toast; no request is sent.
                        showToast("重新预约功能尚未开通");
                    }
                }).build().onDateTimePicker();

    }

    //查看退款进度===
    private void onRefundProgressClick() {
        // The whole order is passed under "ORDER_BEAN"; it arrived through getSerializable, so it
        // can travel as a Serializable extra.
        Intent intent = new Intent(activity, WashOrderRefundActivity.class);
        intent.putExtra("ORDER_BEAN", orderListBean);
        startActivityForResult(intent, 1001);
    }

    /**
     * 收到取消订单事件后刷新订单
     */
    @Subscribe
    public void onEvent(String event) {
        // Events are plain strings. Only "washOrderCancel" triggers a reload, using the number of
        // the order currently shown.
        if ("washOrderCancel".equals(event)) {
            getWashUserOrder(orderListBean.getOrdernum());
        }
    }

    /**
     * 监听是否申请退款   申请成功后刷新列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1001 that carries an Intent counts. The order
        // number comes from the returned "orderNum" extra rather than from orderListBean, and
        // posting "washOrderUpdate" lets other subscribers refresh.
        if (REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String orderNum = data.getStringExtra("orderNum");
                //刷新订单
                showLoading("");
                getWashUserOrder(orderNum);
                EventBus.getDefault().post("washOrderUpdate");
            }
        }
    }

    /**
     * 导航
     */
    @OnClick(R.id.tv_navigation)
    public void navigationClick() {
        // gps is split on commas and the first two parts go to the popup; for example,
        // "30.5,114.3" gives "30.5" and "114.3". A value without a comma throws
        // ArrayIndexOutOfBoundsException. Because the popup is built only once, it keeps the first
        // click's coordinates even after the order is reloaded.
        if (menuWindow == null) {
            String gps = orderListBean.getGps();
            String[] split = gps.split(",");
            menuWindow = new SelectNavPopupWindow2(activity, split[0], split[1]);
        }
        menuWindow.showAtLocation(mTvOrder, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 拨号
     */
    @OnClick(R.id.tv_phone)
    public void phoneClick() {
        CommonUtils.phoneRelate(activity, orderListBean.getTel());
    }

    /**
     * 删除订单
     */
    @OnClick(R.id.tv_order_delete)
    public void orderDeleteClick() {
        delWashOrderUser(orderListBean.getOrdernum());
    }

    /**
     * 右下角状态更改
     */
    @OnClick(R.id.tv_right)
    public void tvRightClick() {
        // The label set in initData decides the action, so any label change there must be mirrored
        // in these case strings; text that matches no case does nothing.
        String trim = mTvRight.getText().toString().trim();
        switch (trim) {
            case "确认结单":
                onConfirmFinishClick();
                break;
            case "立即支付":
                onPayOrderClick();
                break;
            case "预约洗车":
                onPreOrderAgain();
                break;
            case "重新预约":
                onRePreOrder();
                break;
            case "退款进度":
                onRefundProgressClick();
                break;
        }
    }

    /**
     * 获取单个洗车订单信息
     */
    @Override
    public void getWashUserOrder(String orderNum) {
        // The "method" entry names the remote call, and the user name is read from shared storage;
        // the reply arrives in getWashUserOrderResult.
        WeakHashMap<String, Object> washUserOrder = new WeakHashMap<>(16);
        washUserOrder.put("method", "ims.bid.carwash.getUserOrder");
        washUserOrder.put("userName", SharedFileUtils.getInstance(getContext()).getUserName());
        washUserOrder.put("orderNum", orderNum);
        mvpPresenter.getWashUserOrder(washUserOrder);
    }

    /**
     * 获取单个洗车详情的返回
     *
     * @param bean
     */
    @Override
    public void getWashUserOrderResult(boolean isSuccess, String msg, WashOrderBean bean) {
        // Loading is hidden on both outcomes. On failure msg is ignored and the previous order
        // stays on screen.
        hideLoading();
        if (isSuccess) {
            orderListBean = bean;
            initData();
        }
    }

    /**
     * 洗车取消订单
     */
    @Override
    public void cancelWashOrder(String orderNum) {
        WeakHashMap<String, Object> cancelOrderParams = new WeakHashMap<>(4);
        cancelOrderParams.put("method", "ims.bid.carwash.cancelOrder");
        // The order number is taken from orderListBean, and the reason is sent as an empty string.
        cancelOrderParams.put("orderNum", orderListBean.getOrdernum());
        cancelOrderParams.put("reason", "");
        showLoading("正在取消订单...");
        mvpPresenter.cancelWashOrder(cancelOrderParams);
    }

    /**
     * 取消洗车订单
     */
    @Override
    public void cancelWashOrderResult(boolean isSuccess, String msg) {
        hideLoading();
        if (isSuccess) {
            // The new state is set locally without a reload: with -18, initData labels the right
            // button "退款进度".
            orderListBean.setOrderState(-18);
            initData();
        } else {
            showToast(msg);
        }
    }

    /**
     * 删除单个订单
     */
    @Override
    public void delWashOrderUser(String orderNum) {
        WeakHashMap<String, Object> deleteOrderUserParams = new WeakHashMap<>(16);
        deleteOrderUserParams.put("method", "ims.bid.carwash.delOrderUser");
        deleteOrderUserParams.put("userName", SharedFileUtils.getInstance(getContext()).getUserName());
        deleteOrderUserParams.put("orderNum", orderNum);
        showLoading("正在删除订单...");
        mvpPresenter.delWashOrderUser(deleteOrderUserParams);
    }

    /**
     * 删除单个订单
     */
    @Override
    public void delWashOrderUserResult(boolean isSuccess, String msg) {
        hideLoading();
        if (isSuccess) {
            // On success only an event is posted; this fragment's own views are left as they were.
            EventBus.getDefault().post("washOrderDelete");
        } else {
            showToast(msg);
        }
    }

    /**
     * 初始输入结单码 dialog
     */
    private void setOrderFormFinishCheck(final String orderNum, final String knotCode) {
        // Tapping "已完成" leads to the check-code dialog; no listener is attached here for the left
        // button "未完成".
        CancleDialog.builder()
                .withContext(activity)
                .withNotice("洗车是否已完成?")
                .withLeftWords("未完成")
                .withRightWords("已完成")
                .withOnRightClickListener(new CancleDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        //提示获取结单码成功
                        setCodeStatement(orderNum, knotCode);
                    }
                })
                .build()
                .showDialog();
    }

    /**
     * 获取结单码dialog
     */
    private void setCodeStatement(final String orderNum, final String knotCode) {

        // However the code dialog is closed, the dismiss listener reloads the order, so the shown
        // state catches up with the server.
        StateMentCodeDialog.showDialog2(getActivity(), knotCode, getString(R.string.statement_code_msg))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        getWashUserOrder(orderNum);
                    }
                });

    }

}
