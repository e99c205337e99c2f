/*
 * Shows the refund progress of a wash order passed in the launching Intent under "ORDER_BEAN".
 * When the refund was rejected, it lets the user submit a cancellation again. onCreate sets the
 * layout and binds the views, then runs initUI, setListener and initData in that order. The refund
 * state chooses the status text, colour, icon and notice. A tap on the reapply button builds a
 * request map and passes it to the presenter, and cancelWashOrderResult then closes the screen
 * with RESULT_OK and the order number, or shows the error.
 */
package com.jallalor.bid.activity.service.wash;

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
import com.jallalor.bid.activity.service.wash.presenter.WashOrderRefundPresenter;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.WeakHashMap;

public class WashOrderRefundActivity extends BaseMVPActivity<WashOrderRefundPresenter> implements WashOrderRefundView {


    @BindView(R.id.tvRefundProgress)
    TextView mTvRefundProgress;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.tvReason)
    TextView mTvReason;
    @BindView(R.id.tvNotice)
    TextView mTvNotice;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvReApply)
    TextView mTvReApply;
    @BindView(R.id.tvReasonStatic)
    TextView tvReasonStatic;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;


    /**
     * Filled by initData. tvReApplyClick and cancelWashOrderResult read its order number and rely
     * on it being non-null, which initData ensures by finishing when it is null.
     */
    private WashOrderBean orderListBean;

    @Override
    protected WashOrderRefundPresenter createPresenter() {
        return new WashOrderRefundPresenter(this, this.lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_order_refund);
        // Binding must come before initUI and initData, since both write to the bound TextViews.
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("退款进度");
        // INVISIBLE, unlike GONE, keeps the label's space in the title bar, so the layout does not
        // shift.
        mTvRight.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        finish();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        // getSerializableExtra returns null when the extra is absent. An object of another type
        // makes this cast throw.
        orderListBean = (WashOrderBean) getIntent().getSerializableExtra("ORDER_BEAN");
        if (orderListBean == null) {
            showToast("数据加载异常");
            finish();
            // finish() does not end the method, so the return is needed to skip binding fields
            // from a null bean.
            return;
        }
        // Stays null for any refund state not handled below, and then no icon is attached.
        Drawable toRight = null;

        // Hidden by default. Only the -10 (failed) case shows the reapply button.
        mTvReApply.setVisibility(View.GONE);
        // Any state other than 10, 20, 30 or -10 leaves the icon, progress text and notice as the
        // layout defines them. Only state 10 of an order the merchant refused (-14) relabels
        // tvReasonStatic.
        switch (orderListBean.getRefundState()) {
            case 10://待审核
                toRight = getResources().getDrawable(R.drawable.order_refund_check);
                mTvRefundProgress.setText("审核中");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_order_refund_state_process));
                mTvNotice.setText(getResources().getString(R.string.wash_order_refund_notice));
                // For example, refundState 10 with orderState -14 shows the under-review text and
                // also renames the tvOrderStatus label.
                if (orderListBean.getOrderState() == -14) {//商家拒接
                    tvOrderStatus.setText("商家拒接时间");
                    tvReasonStatic.setText("商家拒接理由");
                }
                break;
            case 20://退款中
                toRight = getResources().getDrawable(R.drawable.order_refund_process);
                mTvRefundProgress.setText("退款中");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_refund_ing));
                mTvNotice.setText(getResources().getString(R.string.wash_order_refund_notice1));
                // Besides the -14 case above, only state 20 renames the tvOrderStatus label.
                tvOrderStatus.setText("订单取消时间");
                break;
            case 30://退款成功
                toRight = getResources().getDrawable(R.drawable.order_refund_success);
                mTvRefundProgress.setText("退款成功");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_refund_success));
                mTvNotice.setText("您的退款进程已结束，退款已退回到您的支付账号中。");
                break;
            case -10://退款失败
                toRight = getResources().getDrawable(R.drawable.order_refund_fail);
                mTvRefundProgress.setText("申请退款失败");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_refund_faild));
                mTvNotice.setText("您提交的退款申请未通过审核。");
                mTvReApply.setVisibility(View.VISIBLE);
                break;
        }
        if (toRight != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // icon would have zero size. Passing it as the second argument places it above the
            // text.
            toRight.setBounds(0, 0, toRight.getMinimumWidth(), toRight.getMinimumHeight());
            mTvRefundProgress.setCompoundDrawables(null, toRight, null, null);
        }
        // The time and reason are filled for every state, including states that are not handled.
        mTvTime.setText(orderListBean.getRefundTime());
        mTvReason.setText(orderListBean.getReason());
    }

    @OnClick(R.id.tvReApply)
    public void tvReApplyClick() {
        cancelWashOrder(orderListBean.getOrdernum());
    }


    @Override
    public void cancelWashOrder(String orderNum) {
        // The request map holds the API method name, the order number and a reason. The reason is
        // the displayed reason text, trimmed.
        WeakHashMap<String, Object> params = new WeakHashMap<>(16);
        params.put("method", "ims.bid.carwash.cancelOrder");
        params.put("orderNum", orderNum);
        params.put("reason", mTvReason.getText().toString().trim());
        // The loading indicator shown here is hidden only in cancelWashOrderResult, so both
        // outcomes must reach that method.
        showLoading("正在提交...");
        mvpPresenter.cancelWashOrder(params);
    }


    /**
     * 取消订单结果
     */
    @Override
    public void cancelWashOrderResult(boolean isSuccess, String message) {
        hideLoading();
        if (isSuccess) {
            showToast("订单已取消");
            Intent intent = new Intent();
            // The caller gets the order number back, so it can tell which order was cancelled.
            intent.putExtra("orderNum", orderListBean.getOrdernum());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // On failure the screen stays open, so the user can try again.
            showToast(message);
        }
    }


}
