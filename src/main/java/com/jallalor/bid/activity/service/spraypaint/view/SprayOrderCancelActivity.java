/*
 * Lets the user write a reason for cancelling one sheet-metal order and sends it through the
 * shared order-list presenter. When the presenter reports success, the screen returns to its
 * caller with RESULT_OK. The caller starts it with launch, which puts the order number in an extra
 * and asks for a result; initData then reads that number and the user name from shared storage.
 * Confirming with an empty or whitespace-only reason only shows a toast. Otherwise a loading
 * indicator stays up until onMetalCancelSuccess or onMetalCancelFailed hides it, and the callbacks
 * for the presenter's other operations do nothing.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayOrderListPresenter;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.List;

/**
 * desc:   钣金取消订单
 */
public class SprayOrderCancelActivity extends BaseMVPActivity<SprayOrderListPresenter> implements SprayOrderListView {

    /**
     * Intent extra key used by both launch and initData; the order number only arrives if both use
     * the same key.
     */
    private static final String ORDER_NO = "orderNo";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvNotice)
    TextView mTvNotice;
    @BindView(R.id.edtReason)
    EditText mEdtReason;
    @BindView(R.id.tvCount)
    TextView mTvCount;
    @BindView(R.id.tvConfirm)
    TextView mTvConfirm;
    private String user;
    private String orderNo;

    /**
     * Live counter: each edit recomputes the trimmed length of the whole field, so "  ab " shows
     * "2/150". It only displays the count and does not limit input.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = mEdtReason.getText().toString().trim().length();
            mTvCount.setText(length + "/150");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * The caller sees this request code in onActivityResult. It equals
     * SprayOrderInfoActivity.REQUEST_CODE, so that screen's check against its own constant matches
     * this result.
     */
    public static final int REQUEST_CODE = 1001;

    public static void launch(Activity activity, String orderNum) {
        Intent intent = new Intent(activity, SprayOrderCancelActivity.class);
        intent.putExtra(ORDER_NO, orderNum);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void initData() {
        user = SharedFileUtils.getInstance(this).getUserName();
        orderNo = getIntent().getStringExtra(ORDER_NO);
    }


    /**
     * Sends the trimmed reason. The answer arrives later through onMetalCancelSuccess or
     * onMetalCancelFailed, and each of them hides the indicator shown here.
     */
    private void orderCancel() {
        showLoading("正在取消订单...");
        mvpPresenter.metalOrderCancel(user, orderNo, mEdtReason.getText().toString().trim());
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback(View View) {
        finish();
    }

    @OnClick(R.id.tvConfirm)
    public void tvConfirmClick(View View) {
        // Trimming first means a reason made only of spaces counts as empty and never reaches the
        // presenter.
        if ("".equals(mEdtReason.getText().toString().trim())) {
            showToast("请填写理由");
        } else {
            orderCancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_order_cancel);
        ButterKnife.bind(this);

        // initUI needs the views bound by the line above, and initData reads the intent extra set
        // by the launching screen.
        initUI();
        initData();
    }

    /**
     * Puts the order number read at start into an "orderNum" extra, sets RESULT_OK and closes; the
     * caller reacts in onActivityResult.
     */
    @Override
    public void onMetalCancelSuccess(String orderNum) {
        hideLoading();
        showToast("订单已取消");
        Intent intent = new Intent();
        intent.putExtra("orderNum", orderNo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onMetalCancelFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    protected SprayOrderListPresenter createPresenter() {
        return new SprayOrderListPresenter(this, lifecycleSubject);
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("取消原因填写");
        mTvRight.setVisibility(View.INVISIBLE);
        mEdtReason.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void onMetalRescheduleSuccess(String no, String day) {

    }

    @Override
    public void onMetalRescheduleFailed(String msg) {

    }

    @Override
    public void onMetalDeleteFailed(String msg) {

    }

    @Override
    public void onMetalDeleteSuccess(String orderNum) {

    }

    @Override
    public void onRefreshData(List<MetalOrderInfo> newList) {

    }

    @Override
    public void onRefreshError(String msg) {

    }

    @Override
    public void onLoadMoreData(List<MetalOrderInfo> newList) {

    }

    @Override
    public void onLoadMoreError(String msg) {

    }

    @Override
    public void onOrderDetailSuccess(MetalOrderInfo orderInfo) {

    }

    @Override
    public void onOrderDetailFailed(String msg) {

    }
}
