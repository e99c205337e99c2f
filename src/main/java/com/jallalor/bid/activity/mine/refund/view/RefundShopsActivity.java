/*
 * Shows either the refund progress or the cancellation reason for an order, using only values
 * passed in by launch. launch packs the reason, refund time, refund state, order state and
 * online-pay flag into intent extras. onCreate inflates the layout and binds the views, then
 * initUI reads the same keys back and fills the views. The refund state picks the icon, progress
 * text, colour and notice, and the online-pay flag picks the title and whether the refund section
 * shows. No presenter or network call is involved, so what is shown is fixed at launch.
 */
package com.jallalor.bid.activity.mine.refund.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

/**
 * 订单退款详情
 */
public class RefundShopsActivity extends BaseMVPActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;


    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvRefundProgress)
    TextView mTvRefundProgress;
    @BindView(R.id.tvNotice)
    TextView mTvNotice;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.tvReasonStatic)
    TextView tvReasonStatic;
    @BindView(R.id.tvReason)
    TextView mTvReason;
    @BindView(R.id.tvReApply)
    TextView mTvReApply;
    @BindView(R.id.linearRefunding)
    LinearLayout linearRefunding;
    /**
     * Copied from the intent extras in initUI; when an extra is absent, the defaults are null for
     * reason, 0 for the time and both states, and true for isOnlinePay.
     */
    private String reason;
    private long refundTime;
    private int refundState;
    private int orderState;
    private boolean isOnlinePay = true;


    /**
     * The key strings here must match the getXxxExtra calls in initUI; if one side is renamed, the
     * screen silently shows the defaults.
     */
    public static void launch(Activity context, String reason, long refundTime, int refundState, int orderState,
                              boolean online) {
        Intent intent = new Intent(context, RefundShopsActivity.class);
        intent.putExtra("reason", reason);
        intent.putExtra("refundTime", refundTime);
        intent.putExtra("refundState", refundState);
        intent.putExtra("orderState", orderState);
        intent.putExtra("isOnlinePay", online);
        AppActivityManager.getInstance().goTo(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_order_refund);
        // Binding must happen before initUI, which writes to every bound view; until bind runs
        // those fields are null.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    /**
     * 初始化UI
     */
    @Override
    protected void initUI() {
        mTvRight.setVisibility(View.INVISIBLE);
        reason = getIntent().getStringExtra("reason");
        // A missing state extra reads as 0, which matches no switch case below, so no icon,
        // progress text or notice is set.
        refundTime = getIntent().getLongExtra("refundTime", 0);
        refundState = getIntent().getIntExtra("refundState", 0);
        orderState = getIntent().getIntExtra("orderState", 0);
        reason = getIntent().getStringExtra("reason");
        isOnlinePay = getIntent().getBooleanExtra("isOnlinePay", true);
        // Hidden first so that only the failed state (-10) shows it again below.
        mTvReApply.setVisibility(View.GONE);
        // Offline payment hides the refund section and retitles the screen as a cancellation
        // reason.
        if (isOnlinePay) {
            linearRefunding.setVisibility(View.VISIBLE);
            mTvTitle.setText("退款进度");
        } else {
            linearRefunding.setVisibility(View.GONE);
            mTvTitle.setText("取消理由");
        }
        Drawable drawable = null;
        // A state outside -10, 10, 20 and 30 leaves drawable null, and the progress and notice
        // views keep their layout defaults.
        switch (refundState) {
            case -10:// 退款失败
                drawable = getResources().getDrawable(R.drawable.order_refund_fail);
                mTvRefundProgress.setText("申请退款失败");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_refund_faild));
                mTvNotice.setText("您提交的退款申请未通过审核。");
                mTvReApply.setVisibility(View.VISIBLE);
                break;
            case 10:// 审核中
                drawable = getResources().getDrawable(R.drawable.order_refund_check);
                mTvRefundProgress.setText("审核中");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_order_refund_state_process));
                // orderState matters only in this case: any value other than -16, for example 0,
                // relabels the time and reason rows for a merchant rejection and uses the
                // rejection notice.
                if (orderState != -16) {
                    tvOrderStatus.setText("商家拒接时间");
                    tvReasonStatic.setText("商家拒接理由");
                    mTvNotice.setText("您的订单已被商家拒接，退款进程已经开始，退款将在3-5个工作日退回到您的支付账户中，请您耐心等待。");
                } else {
                    mTvNotice.setText("您的订单已取消，退款进程已经开始，退款将在3-5个工作日退回到您的支付账户中，请您耐心等待。");
                }
                break;
            case 20: // 退款中
                drawable = getResources().getDrawable(R.drawable.order_refund_process);
                mTvRefundProgress.setText("退款中");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_refund_ing));
                mTvNotice.setText(getResources().getString(R.string.wash_order_refund_notice1));
                // This case is the only one that relabels the time row as a cancellation time.
                tvOrderStatus.setText("订单取消时间");
                break;
            case 30: // 退款成功
                drawable = getResources().getDrawable(R.drawable.order_refund_success);
                mTvRefundProgress.setText("退款成功");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_refund_success));
                mTvNotice.setText("您的退款进程已结束，退款已退回到您的支付账号中。");
                break;
            default:
        }
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's existing bounds, so they are set to
            // its minimum size first; without them the icon would not be visible.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvRefundProgress.setCompoundDrawables(null, drawable, null, null);
        }
        // refundTime is passed as read, so a missing extra formats timestamp 0.
        mTvTime.setText(DateUtils.stampToDate(refundTime));// 显示时间
        mTvReason.setText(reason);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

    /**
     * 创建Presenter
     */
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, since the screen reads only its intent extras.
        return null;
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        onBackPressed();
    }
}
