/*
 * Read-only refund progress screen. It reads orderState, reason, refundTime and refundState from
 * the launching intent's extras and fills the text fields. LogicUtils picks the state text, colour
 * and icon from refundState, and orderState decides the labels on the time and reason rows.
 * getCancleOrderForm sends a cancel request for an order through the model and shows a toast on
 * success; nothing in this class calls it.
 */
package com.jallalor.bid.activity.mine.orderform;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.subscriber.HttpSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderFormRefundActivity extends BaseWashActivity {
    private String orderState;
    private String refundTime;
    private String refundState;
    private String reason;
    private TextView tvRefundTime;
    private TextView etCancleReasonOFC;
    private TextView tvRefundState;
    private ImageView ivRefundIcon;
    private TextView tvRefundStateExplain;
    private TextView tvTime;
    private TextView tvReason;
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_form_refund);
        // Calls the private no-argument overload below, not itself; the Bundle is not passed on.
        initView();
    }

    @Override
    public void initData() {

    }

    private void initView() {
        setBAMainTainTitle(getString(R.string.order_pay_state_refund_progress));
        setBAMainTainBack(R.drawable.back_new_maintain);
        setBALeftMaintainListener();
        tvRefundTime= (TextView) findViewById(R.id.tvRefundTime);
        etCancleReasonOFC= (TextView) findViewById(R.id.etCancleReasonOFC);
        tvRefundStateExplain= (TextView) findViewById(R.id.tvRefundStateExplain);
        tvRefundState= (TextView) findViewById(R.id.tvRefundState);
        ivRefundIcon= (ImageView) findViewById(R.id.ivRefundIcon);
        tvTime= (TextView) findViewById(R.id.tvTime);
        tvReason= (TextView) findViewById(R.id.tvReason);

        // The intent must carry extras, because getExtras() returning null makes these lines
        // throw; any missing key yields null.
        orderState = getIntent().getExtras().getString("orderState");
        reason = getIntent().getExtras().getString("reason");
        refundTime= getIntent().getExtras().getString("refundTime");
        refundState= getIntent().getExtras().getString("refundState");

        etCancleReasonOFC.setText(reason);
        tvRefundTime.setText(refundTime);
        tvRefundState.setText(LogicUtils.getRefundStateContent(context,refundState));
        tvRefundState.setTextColor(LogicUtils.getRefundStateColor(context,refundState));
        ivRefundIcon.setImageResource(LogicUtils.getRefundStateBitmap(context,refundState));
        // A null orderState throws NullPointerException in a String switch. A value outside 5–9
        // leaves both labels and the explanation as the layout sets them.
        switch (orderState){
            // Values 5, 6 and 7 share the cancellation wording, while 8 and 9 below share the
            // rejection wording.
            case "5":
            case "6":
            case "7":
                tvRefundStateExplain.setText(getResources().getString(R.string.order_refund_explain2));
                tvTime.setText("订单取消时间");
                tvReason.setText("取消理由");
                break;
            case "8":
            case "9":
                tvRefundStateExplain.setText(getResources().getString(R.string.order_refund_explain));
                tvTime.setText("订单拒接时间");
                tvReason.setText("拒接理由");
                break;

        }

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only the back row's id is handled here; every other click does nothing beyond the
            // base class's handling.
            case R.id.linearMaintainBack:
                onBackPressed();
                break;
            default:
                break;
        }

    }

    /**
     * @param orderFormId 订单表ID
     * @param reason    退款原因
     */
    public void getCancleOrderForm(String orderFormId, String reason, int type) {

        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // toast and the follow-up step run on the UI thread.
        getModel().cancleOrderForm(orderFormId, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(this, context.getString(R.string.order_pay_detail_cancle_request)) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseBean resultData) {
                        // The base HttpSubscriber handles the response first. Only a result of
                        // "10000" then shows the success toast and calls gotoSuccessOrderForm; any
                        // other result gets no extra handling here.
                        super.onNext(resultData);
                        if ("10000".equals(resultData.getResult())) {
                            ToastView.setToast(context, context.getString(R.string.toast_cancle_order_form_success));
                            gotoSuccessOrderForm();
                        }
                    }
                });
    }

    private void gotoSuccessOrderForm() {
    }

}
