/*
 * Shows an insurance order's electronic policy. The order number and state come in the launch
 * intent, initData asks InsuranceModule for the policy, and the WebView built in initUI loads the
 * returned policy URL. initUI has to run before initData so the WebView exists when the answer
 * arrives.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.jallalor.bid.activity.service.insurance.model.InsuranceModule;
import com.jallalor.cly.sdk.bean.insurance.GetInsurancePolicyResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.appui.BaseActivity;
import com.jallalor.core.base.AppActivityManager;

import java.util.WeakHashMap;

/**
 * The electronic policy of an insurance order (ims.carInsurance.getInsurancePolicy), shown from the address
 * the server gives.
 */
public class ElectronicsPolicyActivity extends BaseActivity {
    private static final String ORDER_NUMBER = "orderNumber";
    private static final String ORDER_STATE = "orderState";
    private WebView webView;

    /**
     * The order number is always stored as a String, which initData reads back with
     * getStringExtra.
     */
    public static void launch(Activity activity, String orderNumber, int orderState) {
        Intent intent = new Intent(activity, ElectronicsPolicyActivity.class);
        intent.putExtra(ORDER_NUMBER, orderNumber);
        intent.putExtra(ORDER_STATE, orderState);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    /**
     * Converting here keeps the extra a String; an int extra would make getStringExtra return
     * null.
     */
    public static void launch(Activity activity, int orderNumber, int orderState) {
        launch(activity, String.valueOf(orderNumber), orderState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        webView = new WebView(this);
        setContentView(webView);
        setTitle("电子保单");
    }

    @Override
    protected void initData() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.carInsurance.getInsurancePolicy");
        map.put("orderNumber", getIntent().getStringExtra(ORDER_NUMBER));
        // A missing state is sent as 0.
        map.put("state", getIntent().getIntExtra(ORDER_STATE, 0));
        new InsuranceModule(lifecycleSubject).getInsurancePolicy(map, new ModelCallBack<GetInsurancePolicyResponse>() {
            @Override
            public void onSuccess(GetInsurancePolicyResponse response) {
                // When the response has no data, nothing is loaded and the page stays blank.
                if (response.getData() != null) webView.loadUrl(response.getData().getPolicyUrl());
            }

            @Override
            public void onErrors(String code, String msg) {
                // A failure only shows the message and leaves the page empty.
                showToast(msg);
            }
        });
    }
}
