/*
 * Screen where the user enters a reason for cancelling a wash order. launch starts it for a
 * result, passing the order number. onCreate binds the views, attaches a watcher that keeps a
 * character counter current, and reads the order number. Confirm refuses a blank reason; otherwise
 * it builds the request map and hands it to the presenter. The presenter answers through
 * washOrderCancelResult, which on success returns RESULT_OK with the order number to the caller.
 */
package com.jallalor.bid.activity.service.wash;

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
import com.jallalor.bid.activity.service.wash.presenter.WashOrderCancelPresenter;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.WeakHashMap;

/**
 * 描述: 取消原因填写
 */

public class WashOrderCancelActivity extends BaseMVPActivity<WashOrderCancelPresenter> implements WashOrderCancelView {

    /**
     * Intent extra key; launch writes it and initData reads it back.
     */
    private static final String ORDER_NO = "orderNo";
    /**
     * The caller receives this code in onActivityResult, with RESULT_OK and an "orderNum" extra
     * when cancelling succeeded.
     */
    public static final int REQUEST_CODE = 1001;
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
    private String orderNo;

    public static void launch(Activity activity, String orderNo) {
        Intent intent = new Intent(activity, WashOrderCancelActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        // Must be started from an Activity because the result goes back to it.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected WashOrderCancelPresenter createPresenter() {
        // The presenter gets this view and the lifecycle subject so it can report back through
        // washOrderCancelResult.
        return new WashOrderCancelPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_order_cancel);
        // Binding has to come before initUI and setListener, since both use the bound fields.
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("取消原因填写");
        mTvRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setListener() {
        mEdtReason.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void initData() {
        orderNo = getIntent().getStringExtra(ORDER_NO);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts the trimmed text rather than s, so surrounding spaces are not counted: "  ab
            // " shows "2/150". The watcher only displays the figure and does not limit the input
            // to 150.
            int textLength = mEdtReason.getText().toString().trim().length();
            mTvCount.setText(textLength + "/150");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick(R.id.ivMaintainBack)
    public void reback(View view) {
        finish();
    }

    @OnClick(R.id.tvConfirm)
    public void tvConfirmClick(View view) {
        // Trimming first means a reason of only spaces also triggers the prompt and sends nothing.
        if ("".equals(mEdtReason.getText().toString().trim())) {
            showToast("请填写理由");
            return;
        }
        washOrderCancel();
    }

    @Override
    public void washOrderCancel() {
        // Builds the cancel request: the method name, the order number from the intent, and the
        // trimmed reason.
        WeakHashMap<String, Object> params = new WeakHashMap<>(16);
        params.put("method", "ims.bid.carwash.cancelOrder");
        params.put("orderNum", orderNo);
        params.put("reason", mEdtReason.getText().toString().trim());
        // The loading dialog stays up until washOrderCancelResult calls hideLoading.
        showLoading("正在取消订单...");
        mvpPresenter.washOrderCancel(params);
    }

    @Override
    public void washOrderCancelResult(boolean result, String msg) {
        hideLoading();
        showToast(msg);
        // On failure only the message is shown and the screen stays open, so the user can edit the
        // reason and retry.
        if (result) {
            Intent intent = new Intent();
            intent.putExtra("orderNum", orderNo);
            // The order number goes back under "orderNum", a different key from the "orderNo" used
            // to launch this screen.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
