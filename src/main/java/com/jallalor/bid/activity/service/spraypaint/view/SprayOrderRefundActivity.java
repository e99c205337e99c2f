/*
 * Shows the refund progress of one spray-paint order, which arrives in the launching Intent as a
 * serialized MetalOrderInfo under "ORDER_BEAN". initData picks the progress icon, colour, captions
 * and notice text from the order's refund state, then fills in the refund time and reason. Only a
 * failed refund (state -10) shows the re-apply button, which sends a cancel request through the
 * presenter with the stored user name. When the presenter reports success, the screen hands the
 * reported string back to its caller as a RESULT_OK extra and closes.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayOrderListPresenter;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.List;

public class SprayOrderRefundActivity extends BaseMVPActivity<SprayOrderListPresenter> implements SprayOrderListView {

    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tv_right) TextView mTvRight;
    @BindView(R.id.tvRefundProgress) TextView mTvRefundProgress;
    @BindView(R.id.tvNotice) TextView mTvNotice;
    @BindView(R.id.tvOrderStatus) TextView tvOrderStatus;
    @BindView(R.id.tvTime) TextView mTvTime;
    @BindView(R.id.tvReasonStatic) TextView tvReasonStatic;
    @BindView(R.id.tvReason) TextView mTvReason;
    @BindView(R.id.tvReApply) TextView mTvReApply;

    /**
     * Read from shared preferences in initData and sent with the cancel request; it is null until
     * initData runs.
     */
    private String user;

    /**
     * Set from the Intent in initData; when it is missing, the activity finishes before any view
     * is filled.
     */
    private MetalOrderInfo orderListBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_order_refund);
        // Binding must happen before initUI and initData, because both write to the bound views.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected SprayOrderListPresenter createPresenter() {
        return new SprayOrderListPresenter(this, lifecycleSubject);
    }

    @Override
    public void initData() {
        user = SharedFileUtils.getInstance(this).getUserName();

        // getSerializableExtra returns null when the extra is absent, and the check below turns
        // that into a toast and finish; the return keeps the rest of the method from touching a
        // null order.
        orderListBean = (MetalOrderInfo) getIntent().getSerializableExtra("ORDER_BEAN");
        if (orderListBean == null) {
            showToast("数据加载异常");
            finish();
            return;
        }

        mTvReApply.setVisibility(View.GONE);
        // Stays null for any refund state outside the four cases, so no icon is set and the
        // progress label keeps its layout text.
        Drawable drawable = null;
        switch (orderListBean.getRefundState()) {
            case -10:
                drawable = getResources().getDrawable(R.drawable.order_refund_fail);
                mTvRefundProgress.setText("申请退款失败");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_refund_faild));
                mTvNotice.setText("您提交的退款申请未通过审核。");
                mTvReApply.setVisibility(View.VISIBLE);
                break;
            case 10:
                drawable = getResources().getDrawable(R.drawable.order_refund_check);
                mTvRefundProgress.setText("审核中");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_order_refund_state_process));
                // Any order state other than -16 is treated as a merchant refusal and relabels the
                // time and reason captions; for -16 the captions keep their layout text.
                if (orderListBean.getOrderState() != -16) {
                    tvOrderStatus.setText("商家拒接时间");
                    tvReasonStatic.setText("商家拒接理由");
                    mTvNotice.setText("您的订单已被商家拒接，退款进程已经开始，退款将在3-5个工作日退回到您的支付账户中，请您耐心等待。");
                } else {
                    mTvNotice.setText("您的订单已取消，退款进程已经开始，退款将在3-5个工作日退回到您的支付账户中，请您耐心等待。");
                }
                break;
            case 20:
                drawable = getResources().getDrawable(R.drawable.order_refund_process);
                mTvRefundProgress.setText("退款中");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_refund_ing));
                mTvNotice.setText(getResources().getString(R.string.wash_order_refund_notice1));
                // Only state 20 relabels the time caption; the other states leave it as the layout
                // or case 10 set it.
                tvOrderStatus.setText("订单取消时间");
                break;
            case 30:
                drawable = getResources().getDrawable(R.drawable.order_refund_success);
                mTvRefundProgress.setText("退款成功");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_refund_success));
                mTvNotice.setText("您的退款进程已结束，退款已退回到您的支付账号中。");
                break;
        }

        if (drawable != null) {
            // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
            // minimum size first; without this the icon would have empty bounds and would not show
            // above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvRefundProgress.setCompoundDrawables(null, drawable, null, null);
        }
        // Time and reason are filled for every refund state, including values the switch does not
        // handle.
        mTvTime.setText(DateUtils.stampToDate(orderListBean.getRefundTime()));
        mTvReason.setText(orderListBean.getReason());
    }

    @OnClick(R.id.tvReApply)
    public void tvReApplyClick() {//重新申请
        orderCancel();
    }

    private void orderCancel() {
        // The loading dialog stays up until the presenter answers; onMetalCancelSuccess is what
        // hides it.
        showLoading("正在提交...");
        // The reason sent is the text currently shown in the reason view, trimmed, so it repeats
        // the reason the order already carries.
        mvpPresenter.metalOrderCancel(user, orderListBean.getOrderNum(), mTvReason.getText().toString().trim());
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        finish();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("退款进度");
        mTvRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRefreshData(List<MetalOrderInfo> orderListBeans) {

    }

    @Override
    public void onRefreshError(String msg) {

    }

    @Override
    public void onLoadMoreData(List<MetalOrderInfo> orderListBeans) {

    }

    @Override
    public void onLoadMoreError(String msg) {

    }

    @Override
    public void onMetalCancelSuccess(String msg) {
        hideLoading();
        showToast("订单已取消");
        Intent intent = new Intent();
        // The presenter's message goes back under "orderNum" so the caller can match the returned
        // order; finish comes after setResult so the result reaches the caller.
        intent.putExtra("orderNum", msg);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onMetalCancelFailed(String msg) {

    }

    @Override
    public void onMetalDeleteSuccess(String msg) {

    }

    @Override
    public void onMetalDeleteFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onMetalRescheduleSuccess(String orderNum, String time) {

    }

    @Override
    public void onMetalRescheduleFailed(String msg) {

    }

    @Override
    public void onOrderDetailSuccess(MetalOrderInfo orderInfo) {

    }

    @Override
    public void onOrderDetailFailed(String msg) {

    }
}
