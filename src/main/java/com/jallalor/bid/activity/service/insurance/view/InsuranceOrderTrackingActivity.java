/*
 * Shows the tracking history of one insurance order. launch() stores the order number in the
 * intent, and onGetBundle reads it back into orderNumber. onCreate binds the views, hides the
 * widgets this screen does not use, sends the request through the presenter and shows a loading
 * indicator. The presenter replies through getOrderTrackingInfoResult, which hides the indicator
 * and then either fills the header and list or shows the message as a toast. The order number is
 * the only state carried from launch to request, and the tracking rows gather in datas.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceOrderTrackingPresenter;
import com.jallalor.bid.adapter.insurance.InsuranceOrderTrackingAdapter;
import com.jallalor.cly.sdk.bean.order.GetOrderTrackingResponse;
import com.jallalor.cly.sdk.bean.order.OrderTrackingBean;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class InsuranceOrderTrackingActivity extends BaseMVPActivity<InsuranceOrderTrackingPresenter> implements
        InsuranceOrderTrackingView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.order_num_value)
    TextView orderNumValue;
    @BindView(R.id.layoutFinishCode)
    LinearLayout layoutFinishCode;
    @BindView(R.id.tvOrderFinishTrack)
    TextView tvOrderFinishTrack;
    @BindView(R.id.tvOrderAppointTrack)
    TextView tvOrderAppointTrack;
    @BindView(R.id.bnBiddingFlowPath)
    Button bnBiddingFlowPath;
    @BindView(R.id.listview_order)
    ListView listviewOrder;

    /**
     * This constant is both the intent extra key and the request parameter name, so renaming it
     * changes both.
     */
    private static final String ORDER_NO = "orderNumber";

    /**
     * These are the rows the list shows. Nothing here clears them, so each successful result is
     * appended after the rows already held.
     */
    private List<OrderTrackingBean> datas = new ArrayList<>();

    private String orderNumber;

    public static void launch(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, InsuranceOrderTrackingActivity.class);
        intent.putExtra(ORDER_NO, orderNumber);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Reads from the launching intent, not from the bundle argument. It is null if the
        // activity was started without the extra.
        orderNumber = getIntent().getStringExtra(ORDER_NO);
    }

    @Override
    protected InsuranceOrderTrackingPresenter createPresenter() {
        return new InsuranceOrderTrackingPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tracking);
        ButterKnife.bind(this);

        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        tvTitle.setText("订单跟踪");
        // Hides the header items this screen leaves unused, so only the title, the order number
        // and the list stay visible.
        tvRight.setVisibility(View.GONE);
        layoutFinishCode.setVisibility(View.GONE);
        tvOrderAppointTrack.setVisibility(View.GONE);
        bnBiddingFlowPath.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Sends the request first and then shows the indicator, which getOrderTrackingInfoResult
        // dismisses on both success and failure.
        getOrderTrackingInfo();
        showLoading("");
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @Override
    public void getOrderTrackingInfo() {
        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>(6);
        weakHashMap.put("method", "ims.carInsurance.getOrderTrackingInfo");
        weakHashMap.put(ORDER_NO, orderNumber);
        // biddingId is sent as 0 on every request from this screen.
        weakHashMap.put("biddingId", 0);
        mvpPresenter.getOrderTrackingInfo(weakHashMap);
    }

    @Override
    public void getOrderTrackingInfoResult(boolean success, String msg, GetOrderTrackingResponse.DataBean result) {
        hideLoading();
        // If success is true but the result is null, the else branch runs and shows msg as a
        // toast.
        if (success && result != null) {
            orderNumValue.setText("订单编号：" + result.getOrderNumber());
            tvOrderFinishTrack.setText("结单码：" + result.getOrderNumber());
            // A null tracking list leaves datas unchanged, but the adapter below is still
            // installed over whatever datas holds.
            if (result.getOrderTrackingList() != null) {
                datas.addAll(result.getOrderTrackingList());
            }
            // Each result builds a new adapter over the shared datas list instead of updating an
            // existing one.
            InsuranceOrderTrackingAdapter adapter = new InsuranceOrderTrackingAdapter(activity, datas);
            listviewOrder.setAdapter(adapter);

        } else {
            showToast(msg);
        }
    }
}
