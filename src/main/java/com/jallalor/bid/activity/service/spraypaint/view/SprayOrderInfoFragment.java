/*
 * Shows one spray-paint order's details and the one action button that fits its state. The order
 * arrives as a serialized bundle entry through onGetBundle, initUI binds the views and registers
 * for EventBus strings, and initData renders the order. User actions go to the presenter, and its
 * callbacks either re-render from a fresh order or show a toast. EventBus strings sync this screen
 * with the other order screens: cancel and reschedule events trigger a detail reload, and delete,
 * update and reschedule events are posted from here.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayOrderListPresenter;
import com.jallalor.bid.dialog.PromptDialog;
import com.jallalor.bid.dialog.StateMentCodeDialog;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.DayPickerSdk;
import com.jallalor.bid.view.nav.SelectNavPopupWindow2;
import com.jallalor.bid.widget.NoPaddingTextView;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.core.appui.BaseMVPFragment;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SprayOrderInfoFragment extends BaseMVPFragment<SprayOrderListPresenter> implements SprayOrderListView {
    /**
     * Bundle key under which a caller puts the serialized MetalOrderInfo that onGetBundle reads
     * back.
     */
    public static final String ORDER_MESSAGE = "orderMessage";
    @BindView(R.id.tv_temp)
    TextView mTvTemp;
    @BindView(R.id.tv_navigation)
    TextView mTvNavigation;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_order_delete)
    TextView mTvOrderDelete;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvOrderState)
    NoPaddingTextView mTvOrderState;
    @BindView(R.id.tvOrderNum)
    NoPaddingTextView mTvOrderNum;
    @BindView(R.id.tvCreateTime)
    NoPaddingTextView mTvCreateTime;
    @BindView(R.id.tvArriveTime)
    NoPaddingTextView mTvArriveTime;
    @BindView(R.id.tvPlate)
    NoPaddingTextView mTvPlate;
    @BindView(R.id.tvVehicle)
    NoPaddingTextView mTvVehicle;
    @BindView(R.id.tvMileage)
    NoPaddingTextView mTvMileage;
    @BindView(R.id.labelTitle)
    NoPaddingTextView mLabelTitle;
    @BindView(R.id.tvItemCount)
    NoPaddingTextView mTvItemCount;
    @BindView(R.id.recyclerItems)
    RecyclerView mRecyclerItems;
    @BindView(R.id.tvPriceReal)
    TextView mTvPriceReal;
    @BindView(R.id.tvPriceOrg)
    TextView mTvPriceOrg;
    /**
     * Holds the view binding from initUI; onDestroyView releases it and sets it to null, because
     * unbinding a second time throws.
     */
    Unbinder unbinder;
    /**
     * User name read once in initUI and passed as the first argument to every presenter request.
     */
    private String user;
    /**
     * The order now on screen; onOrderDetailSuccess replaces it, and initData renders whatever it
     * holds.
     */
    private MetalOrderInfo orderListBean;
    /**
     * Navigation popup, built on first use and then reused with fresh coordinates.
     */
    private SelectNavPopupWindow2 menuWindow;
    /**
     * Request code for the refund-progress screen; onActivityResult acts only on results carrying
     * this code.
     */
    private final int REQUEST_CODE = 1001;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A null bundle leaves the current order unchanged, so initData may then find no order and
        // render nothing.
        if (bundle != null) {
            orderListBean = (MetalOrderInfo) bundle.getSerializable(ORDER_MESSAGE);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register call in initUI, so events stop once the views
        // this class writes to are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Each render starts from this baseline so buttons from the previous order state do not stay
     * visible; the temp view keeps its space while the others collapse.
     */
    private void resetBtnVisible() {
        mTvTemp.setVisibility(View.INVISIBLE);
        mTvNavigation.setVisibility(View.GONE);
        mTvPhone.setVisibility(View.GONE);
        mTvOrderDelete.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
    }

    private void onConfirmFinishClick() {
        // For state 20 the button only shows a reminder dialog; for any other state reached
        // through the confirm label, the check-code dialog opens.
        if (orderListBean.getOrderState() == 20) {
            PromptDialog.showOrderReminder(getActivity(),
                    getContext().getString(R.string.dialog_device_title),
                    getContext().getString(R.string.order_statement_dialog_message),
                    getContext().getString(R.string.order_statement_dialog_button),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PromptDialog.dismissDialog();
                        }
                    });
        } else {
            setOrderFormFinishCheck(orderListBean.getOrderNum(), orderListBean.getCheckCode());
        }
    }

    private void onPayOrderClick() {
        // Launches payment with request code 1009, which does not match REQUEST_CODE, so
        // onActivityResult does not handle this result.
        PayActivity.launch(this, orderListBean.getPrice(),
                orderListBean.getOrderNum(), 1009);
    }

    @OnClick(R.id.tv_navigation)
    public void navigationClick() {
        // Without an order or a GPS string there is nothing to navigate to, so the tap is ignored.
        if (orderListBean == null || TextUtils.isEmpty(orderListBean.getGps())) {
            return;
        }
        // The GPS string is split on commas; for example "30.1,120.2" gives "30.1" and "120.2",
        // and a value with no comma gives one part, so no popup opens.
        String[] split = orderListBean.getGps().split(",");
        if (split.length >= 2) {
            if (menuWindow == null) {
                // Only the first two parts are used, and they are passed in the order they appear
                // in the string.
                menuWindow = new SelectNavPopupWindow2(activity, split[0], split[1]);
            } else {
                menuWindow.updateLatLon(split[0], split[1]);
            }
            menuWindow.showAtLocation(mTvOrderNum, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void onRePreOrder() {
        // The map from the shop hours must hold all four keys as Integer values, because each one
        // is unboxed into the picker's bounds.
        HashMap<String, Object> hashMap = TimeUtils.initAppointTime(orderListBean.getShopHours());
        DayPickerSdk.build(getActivity())
                .startHour(((Integer) hashMap.get("startHour")))
                .endHour(((Integer) hashMap.get("endHour")))
                .startMinute(((Integer) hashMap.get("startMinute")))
                .endMinute(((Integer) hashMap.get("endMinute")))
                .onYearMonthDayTimeStrPickListener(new DayPickerSdk.OnYearMonthDayTimeStrPickListener() {
                    @Override
                    public void onDateTimePicked(String time) {
                        showLoading("正在重新预约...");
                        // The picked time string goes to the presenter, and the answer comes back
                        // through onMetalRescheduleSuccess or onMetalRescheduleFailed.
                        mvpPresenter.metalReschedule(user, orderListBean.getOrderNum(), time);
                    }
                })
                .textSize(14)
                .build()
                .onDateTimePicker();
    }

    @OnClick(R.id.tv_phone)
    public void phoneClick() {
        CommonUtils.phoneRelate(getContext(), orderListBean.getTel());
    }

    @OnClick(R.id.tv_order_delete)
    public void orderDeleteClick() {
        showLoading("正在删除订单...");
        // Success posts a delete event and failure shows the error; both callbacks hide the
        // loading view.
        mvpPresenter.metalOrderDelete(user, orderListBean.getOrderNum());
    }

    @OnClick(R.id.tv_right)
    public void tvRightClick() {
        // The action is chosen from the button's current text, which initData sets from the order
        // state, so a label changed in one place must change in the other. Text that matches no
        // case does nothing.
        switch (mTvRight.getText().toString().trim()) {
            case "重新预约":
                onRePreOrder();
                break;
            case "再来一单":
                onPreOrderAgain();
                break;
            case "确认结单":
                onConfirmFinishClick();
                break;
            case "立即支付":
                onPayOrderClick();
                break;
            case "退款进度":
                onRefundProgressClick();
                break;
        }
    }

    private void onRefundProgressClick() {
        Intent intent = new Intent(activity, SprayOrderRefundActivity.class);
        intent.putExtra("ORDER_BEAN", orderListBean);
        // Passes the whole order; a RESULT_OK reply with an order number triggers a reload in
        // onActivityResult.
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void onPreOrderAgain() {
        SprayPaintActivity.start(getContext());
        // Finishes the hosting activity after starting a new spray-paint flow, so going back does
        // not return to this order.
        activity.finish();
    }

    /**
     * 结单
     *
     * @param orderNum  订单号
     * @param checkCode 订单验证码
     */
    private void setOrderFormFinishCheck(String orderNum, String checkCode) {
        //结单
        setCodeStatement(orderNum, checkCode);
    }

    private void setCodeStatement(String orderNum, String code) {
        // However the code dialog is dismissed, the order details are fetched again, so the screen
        // reflects any state change made while it was open.
        StateMentCodeDialog.showDialog2(getActivity(), code, getString(R.string.statement_code_msg)).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mvpPresenter.metalOrderDetails(user, orderNum);
            }
        });
    }

    @Override
    public Object setLayout() {
        return R.layout.spray_fragment_orderinfo;
    }

    @Override
    public void initUI() {
        // Binding has to happen before initData or any click handler touches the view fields.
        unbinder = ButterKnife.bind(this, contentView);
        user = SharedFileUtils.getInstance(getContext()).getUserName();

        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(String msg) {
        // Other strings are ignored. The reschedule event posted by onMetalRescheduleSuccess also
        // arrives here while registered, so it triggers one more detail reload.
        if ("sprayOrderCancel".equals(msg) || "sprayOrderReschedule".equals(msg)) {
            mvpPresenter.metalOrderDetails(user, orderListBean.getOrderNum());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode) {
            // A cancelled result, or one without data, leaves the screen as it is.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String orderNum = data.getStringExtra("orderNum");
                showLoading("");
                mvpPresenter.metalOrderDetails(user, orderNum);
                // Tells other screens the order changed after the refund screen reported success.
                EventBus.getDefault().post("sprayOrderUpdate");
            }
        }
    }

    @Override
    public void initData() {
        // Without an order nothing is rendered, and the views keep their layout defaults.
        if (orderListBean != null) {
            mTvOrderNum.setText(orderListBean.getOrderNum());
            mTvCreateTime.setText(TimeUtils.longToTime(orderListBean.getCreateTime(), 0));
            mTvArriveTime.setText(String.format("%s %s", orderListBean.getArriveTime(), "预约到店"));
            SpannableStringBuilder builder = new SpannableStringBuilder("实收: ");
            // The prefix "实收: " is four characters long, so the span covers exactly the prefix in
            // pixel size; with INCLUSIVE_EXCLUSIVE the price appended after it keeps the default
            // size, for example "实收: ¥88".
            builder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_28), false), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(String.format("¥%s", orderListBean.getPrice()));
            mTvPriceReal.setText(builder);
            SpannableStringBuilder builder2 = new SpannableStringBuilder(String.format("原价: ¥%s", orderListBean.getOriginalPrice()));
            // The strikethrough covers the whole original-price string, label included.
            builder2.setSpan(new StrikethroughSpan(), 0, builder2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvPriceOrg.setText(builder2);

            mTvPlate.setText(orderListBean.getVehicleInfo().getVehicleNum());
            mTvVehicle.setText(orderListBean.getVehicleInfo().getVehicleType());
            // The mileage gets a km suffix, so 12000 shows as "12000km".
            mTvMileage.setText(String.format("%skm", orderListBean.getVehicleInfo().getMileage()));
            SprayPaintOrderDetailItemAdapter replaceAdapter = new SprayPaintOrderDetailItemAdapter(getContext());
            replaceAdapter.clear();
            int itemCount = 0;
            // A null item list counts as zero items and leaves the new adapter empty, so the count
            // shows "(共计0项)".
            if (orderListBean.getMetalItems() != null) {
                itemCount = orderListBean.getMetalItems().size();
                replaceAdapter.addAll(orderListBean.getMetalItems());
            }
            mTvItemCount.setText(String.format("(共计%s项)", itemCount));
            mRecyclerItems.setLayoutManager(new LinearLayoutManager(getContext()));
            // Each render builds a new adapter and layout manager, so reloading the order fully
            // replaces the item list.
            mRecyclerItems.setAdapter(replaceAdapter);

            resetBtnVisible();
            // A timeout value of 1 takes priority over the order state and always offers
            // rescheduling.
            if (orderListBean.getTimeOut() == 1) {
                mTvNavigation.setVisibility(View.VISIBLE);//导航
                mTvPhone.setVisibility(View.VISIBLE);//电话
                mTvRight.setVisibility(View.VISIBLE);
                mTvRight.setText("重新预约");
            } else {
                // The state code picks the right-button label that tvRightClick dispatches on: -20
                // and 40 order again, -18 to -10 show refund progress, 10 pays, and 20 and 30
                // confirm finishing.
                switch (orderListBean.getOrderState()) {
                    case -20:
                        mTvNavigation.setVisibility(View.VISIBLE);//导航
                        mTvPhone.setVisibility(View.VISIBLE);//电话
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("再来一单");
                        break;
                    case -18:
                        mTvNavigation.setVisibility(View.VISIBLE);//导航
                        mTvPhone.setVisibility(View.VISIBLE);//电话
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("退款进度");
                        break;
                    case -16:
                        mTvNavigation.setVisibility(View.VISIBLE);//导航
                        mTvPhone.setVisibility(View.VISIBLE);//电话
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("退款进度");
                        break;
                    case -14:
                        mTvNavigation.setVisibility(View.VISIBLE);//导航
                        mTvPhone.setVisibility(View.VISIBLE);//电话
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("退款进度");
                        break;
                    case -12:
                        mTvNavigation.setVisibility(View.VISIBLE);//导航
                        mTvPhone.setVisibility(View.VISIBLE);//电话
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("退款进度");
                        break;
                    case -10:
                        mTvNavigation.setVisibility(View.VISIBLE);//导航
                        mTvPhone.setVisibility(View.VISIBLE);//电话
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("退款进度");
                        break;
                    case 10:
                        mTvNavigation.setVisibility(View.VISIBLE);//导航
                        mTvPhone.setVisibility(View.VISIBLE);//电话
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("立即支付");
                        break;
                    case 20:
                        mTvNavigation.setVisibility(View.VISIBLE);//导航
                        mTvPhone.setVisibility(View.VISIBLE);//电话
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("确认结单");
                        break;
                    case 30:
                        mTvNavigation.setVisibility(View.VISIBLE);//导航
                        mTvPhone.setVisibility(View.VISIBLE);//电话
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("确认结单");
                        break;
                    case 40:
                        mTvNavigation.setVisibility(View.VISIBLE);//导航
                        mTvPhone.setVisibility(View.VISIBLE);//电话
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRight.setText("再来一单");
                        break;
                    // For unlisted states the label is set but the button keeps the GONE
                    // visibility from resetBtnVisible.
                    default:
                        mTvNavigation.setVisibility(View.VISIBLE);//导航
                        mTvPhone.setVisibility(View.VISIBLE);//电话
                        mTvRight.setText("再来一单");
                        break;
                }
            }
        }
    }

    @Override
    public void onMetalDeleteSuccess(String notice) {
        hideLoading();
        EventBus.getDefault().post("sprayOrderDelete");
    }

    @Override
    public void onMetalDeleteFailed(String errorInfo) {
        hideLoading();
        showToast(errorInfo);
    }

    @Override
    public void onMetalCancelSuccess(String notice) {
        hideLoading();
        // The state is set locally to -18, so the re-render shows the refund-progress button
        // without a server round trip.
        orderListBean.setOrderState(-18);
        initData();
    }

    @Override
    public void onMetalCancelFailed(String errorInfo) {
        hideLoading();
        showToast(errorInfo);
    }

    @Override
    public void onOrderDetailSuccess(MetalOrderInfo orderListBean) {
        hideLoading();
        // The fresh order replaces the old one before rendering, so later clicks act on the
        // reloaded data.
        this.orderListBean = orderListBean;
        initData();
    }

    @Override
    public void onOrderDetailFailed(String errorInfo) {
        hideLoading();
        showToast(errorInfo);
    }

    @Override
    protected SprayOrderListPresenter createPresenter() {
        return new SprayOrderListPresenter(this, lifecycleSubject);
    }

    /**
     * The list-loading callbacks of the shared view interface have no use on this single-order
     * screen and are left empty.
     */
    @Override
    public void onLoadMoreData(List<MetalOrderInfo> data) {
    }

    @Override
    public void onLoadMoreError(String errorInfo) {
    }

    @Override
    public void onRefreshData(List<MetalOrderInfo> data) {

    }

    @Override
    public void onMetalRescheduleSuccess(String orderNum, String notice) {
        showToast("重新预约成功");
        // Reloads with the order number the presenter returns, then tells other screens about the
        // reschedule.
        mvpPresenter.metalOrderDetails(user, orderNum);
        EventBus.getDefault().post("sprayOrderReschedule");
    }

    @Override
    public void onMetalRescheduleFailed(String errorInfo) {
        hideLoading();
        showToast(errorInfo);
    }

    @Override
    public void onRefreshError(String errorInfo) {

    }
}
