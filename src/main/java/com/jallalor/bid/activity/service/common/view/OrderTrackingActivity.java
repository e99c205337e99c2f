/*
 * Shows the tracking history of one bid order. launch puts the order number and module code into
 * the intent, and onGetBundle reads them back. onCreate binds the views, fills the header, then
 * sends one tracking request through the presenter and shows loading. The success callback hides
 * the loading, writes the order number returned by the server and fills the list through a new
 * adapter.
 */
package com.jallalor.bid.activity.service.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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
import com.jallalor.bid.activity.common.webview.BaseWebViewActivity;
import com.jallalor.bid.activity.service.common.presenter.OrderTrackPresenter;
import com.jallalor.bid.adapter.insurance.InsuranceOrderTrackingAdapter;
import com.jallalor.bid.dialog.AppointFreeCheckCodeDialog;
import com.jallalor.cly.sdk.bean.order.GetOrderTrackingResponse;
import com.jallalor.cly.sdk.bean.order.OrderTrackingBean;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/***
 *
 * 订单跟踪
 */

public class OrderTrackingActivity extends BaseMVPActivity<OrderTrackPresenter> implements OrderTrackView {

    /**
     * Intent extra keys shared by launch and onGetBundle; both must use the same strings.
     */
    private static final String ORDER_NUM = "orderNumCode";
    private static final String SERVICE_MODULE_CODE = "serviceModule";
    @BindView(R.id.listview_order)
    ListView listviewOrder;
    @BindView(R.id.bnBiddingFlowPath)
    Button bnBiddingFlowPath;
    @BindView(R.id.order_num_value)
    TextView orderNumValue;
    @BindView(R.id.tvOrderFinishTrack)
    TextView tvOrderFinishTrack;
    @BindView(R.id.layoutFinishCode)
    LinearLayout layoutFinishCode;
    @BindView(R.id.tvOrderAppointTrack)
    TextView tvOrderAppointTrack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private List<OrderTrackingBean> datas = new ArrayList<>();

    private String orderNum;
    private int serviceModule;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        orderNum = getIntent().getStringExtra(ORDER_NUM);
        // A missing extra falls back to the module code of SERVICE_1001.
        serviceModule = getIntent().getIntExtra(SERVICE_MODULE_CODE, ServiceModule.SERVICE_1001.getServiceModule());
    }

    /**
     * 初始化化presenter
     *
     * @return
     */
    @Override
    protected OrderTrackPresenter createPresenter() {
        return new OrderTrackPresenter(this, lifecycleSubject);
    }

    public static void launch(Activity activity, String orderNum, int serviceModule) {
        Intent intent = new Intent(activity, OrderTrackingActivity.class);
        intent.putExtra(ORDER_NUM, orderNum);
        intent.putExtra(SERVICE_MODULE_CODE, serviceModule);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tracking);
        // Views must be bound before initUI writes to them, and the request is sent only after the
        // header is set.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {

        tvTitle.setText("订单跟踪");
        tvRight.setVisibility(View.INVISIBLE);
        bnBiddingFlowPath.setText("定价流程");
        orderNumValue.setText("订单编号：" + orderNum);
        bnBiddingFlowPath.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        // The request is sent before showLoading; both result callbacks hide the loading.
        getOrderTrackRequest();
        showLoading("");
    }

    /**
     * 获取订单跟踪信息
     */
    @Override
    public void getOrderTrackRequest() {
        WeakHashMap<String, Object> bundle = new WeakHashMap<>();
        bundle.put("method", "ims.bid.bidding.tracking.base");
        bundle.put("orderNumber", orderNum);
        // The module goes into the request as the int read from the intent.
        bundle.put("serviceModule", serviceModule);
        mvpPresenter.getOrderTrackingInfo(bundle);
    }

    @Override
    public void getOrderTrackResultSuccess(GetOrderTrackingResponse response) {
        hideLoading();
        // A null or failed response only hides the loading; the list and header stay unchanged.
        if (response != null && response.isOk()) {
            // The order number from the intent is replaced by the one in the response.
            orderNumValue.setText("订单编号：" + response.getData().getOrderNumber());
            if (response.getData().getOrderTrackingList() != null) {
                // datas is appended to and not cleared here; each success sets a fresh adapter
                // over it.
                datas.addAll(response.getData().getOrderTrackingList());
            }
            InsuranceOrderTrackingAdapter adapter = new InsuranceOrderTrackingAdapter(activity, datas);
            listviewOrder.setAdapter(adapter);
        }
    }

    @Override
    public void getOrderTrackResultErrors(String errors) {
        hideLoading();
        showToast(errors);
    }

    @OnClick(R.id.bnBiddingFlowPath)
    public void bnBiddingFlowPathClick() {
        gotoRepairProcess();
    }

    @OnClick(R.id.ivMaintainBack)
    public void ivMaintainBackClick() {
        this.finish();
    }

    private void setCodeStatement(String code) {
        final Dialog calendar_dialog = AppointFreeCheckCodeDialog
                .showDialog(this, code);
        calendar_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    //进入竞价流程
    private void gotoRepairProcess() {
        // Opens a web view titled "竞价流程" on an HTML file bundled in the app's assets.
        BaseWebViewActivity.launch(activity, "竞价流程", "file:///android_asset/AutoSplitTextView.html");
    }
}
