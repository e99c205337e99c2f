/*
 * Hosts the shop web pages in a WebView and links them to native sign-in and WeChat Pay. initUI
 * registers a payment-result broadcast receiver and EventBus, finds the WebView, exposes a
 * JavaScript object named "Order1" and sets up a scheme-based bridge whose calls reach
 * callAndroidMethod. initData registers the WeChat API and loads the URL that jumpTemp selects.
 * jumpTemp, shopKey and shopValue come from the bundle or from getLocationShops, and they only
 * affect the next loadUri call. Back presses walk the WebView history first, and onDestroyView
 * releases the receiver and the EventBus subscription.
 */
package com.jallalor.bid.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.base.BaseBidFragment;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.js.ICallBackAndroidMethod;
import com.jallalor.bid.utils.js.JsCallAndroidUtils;
import com.jallalor.bid.utils.js.WebSettingUtils;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.appui.FragmentBackListener;
import com.jallalor.core.base.presenter.BasePresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopsFragment extends BaseBidFragment implements FragmentBackListener, ICallBackAndroidMethod {
    private static final String TAG = "ShopsFragment";
    private RequestBroadcast requestBroadcast;
    /**
     * Selects the URL in loadUri: 0 is the item page, 3 is the index page plus shopKey=shopValue,
     * 4 is the detail URL plus that pair, and 1 or any other value is the plain index page.
     */
    private int jumpTemp = 1;
    private String shopKey;
    private String shopValue;
    private WebView wvShops;
    String url = null;
    /**
     * Created in RegisterWX and used by wxPay to check that WeChat is installed and to send the
     * payment request.
     */
    private IWXAPI api;
    /**
     * The user name when logged in, otherwise empty; it is appended to every shop URL and reused
     * for the payment-success page.
     */
    private String guid;
    private JsCallAndroidUtils mCallAndroidUtils;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            // A missing "devicebuy" key keeps the default of 1, which is the plain index page.
            jumpTemp = bundle.getInt("devicebuy", 1);
        }

    }

    /**
     * Only stores the route and does not reload; for example, ("id", "42", 4) makes the next
     * loadUri append "&id=42" to the detail URL.
     */
    public void getLocationShops(String key, String value, int id) {
        this.shopKey = key;
        this.shopValue = value;
        this.jumpTemp = id;
    }


    @Override
    public Object setLayout() {
        return R.layout.fragment_shops;
    }

    /**
     * The bridge is built on wvShops, so this must run after the view lookup in initUI; passing
     * this fragment as the callback routes bridge calls to callAndroidMethod.
     */
    private void initWeb() {
        WebSettingUtils.webSetting(wvShops);
        mCallAndroidUtils = new JsCallAndroidUtils(wvShops);
        mCallAndroidUtils.setAndroidMethod(this);
        mCallAndroidUtils.setScheme("jbt");
        mCallAndroidUtils.setAuthority("mallCallApp");
        mCallAndroidUtils.JsCallAndroid(activity);
    }

    @Override
    public void initData() {
        RegisterWX();
        loadUri();
    }


    @Override
    public void initUI() {
        super.initUI();
        initStatusBar(R.color.white_1, activity);
        RegisterBroadcast();
        EventBus.getDefault().register(this);
        // The WebView is looked up before addJavascriptInterface and initWeb, because both of
        // those calls use it.
        wvShops = contentView.findViewById(R.id.wvShops);
        wvShops.addJavascriptInterface(new JSInterface3(), "Order1");
        // Only MainActivity gets this fragment as its back listener and has interception switched
        // on.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setBackListener(this);
            ((MainActivity) activity).setInterception(true);
        }
        initWeb();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Restores the white status bar each time the fragment becomes visible again, because
            // another tab may have changed it.
            initStatusBar(R.color.white_1, activity);
        }
    }

    @Override
    public void setListener() {

    }

    /**
     * Re-reads the login state on every call, so a reload after sign-in carries the new guid; for
     * example, jumpTemp 3 with "cat"/"7" gives
     * index.html?customerno=<ClientNUM>&guid=<user>&cat=7.
     */
    public void loadUri() {
        if (isLoginVis()) {
            guid = mSharedFileUtils.getUserName();
        } else {
            guid = "";
        }
        if (jumpTemp == 0) {
            url = "https://shop.example/emall-portal/specific/item/cly.action?customerno=" + Config.ClientNUM + "&guid=" + guid;
        } else if (jumpTemp == 1) {
            url = "https://shop.example/emall-portal/index.html?customerno=" + Config.ClientNUM + "&guid=" + guid;
        } else if (jumpTemp == 3) {
            url = "https://shop.example/emall-portal/index.html?customerno=" + Config.ClientNUM + "&guid=" + guid + "&" + shopKey + "=" + shopValue;
        } else if (jumpTemp == 4) {
            // SERVER_SHOPS_DETAIL is joined directly to ClientNUM, with no parameter name added
            // here.
            url = Config.SERVER_SHOPS_DETAIL + Config.ClientNUM + "&guid=" + guid + "&" + shopKey + "=" + shopValue;
        } else {
            url = "https://shop.example/emall-portal/index.html?customerno=" + Config.ClientNUM + "&guid=" + guid;
        }
        // Before initUI has run, the URL is built and stored but not loaded.
        if (wvShops != null) {
            wvShops.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "==onDestroyView=");
        // Undoes the registrations made in initUI.
        UnRegisterBroadcast();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 广播
     */
    public class RequestBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "Code" extra defaults to 10, so only an explicit 0 counts as success and
            // loads the payment-success page with the current guid.
            int code = intent.getIntExtra("Code", 10);//0 表示支付成功
            if (code == 0) {
                DateNow.setWebStyle(wvShops, "http://shop.example:8080/emall-portal/pay/pay_suc.html?customerno=" + Config.ClientNUM + "&guid=" + guid, getActivity());
            }
        }
    }

    private void RegisterWX() {
        // The same app id is used to create the API and then to register it.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public boolean onBackForward() {
        // Returning false after goBack keeps the press inside the WebView; with no history left,
        // interception is switched off and true is returned, and the activity must be a
        // BaseMVPActivity for the cast.
        if (wvShops != null && wvShops.canGoBack()) {//网页可后退时退回到上一页
            wvShops.goBack();
            return false;
        }
        ((BaseMVPActivity) activity).setInterception(false);
        return true;
    }


    @Override
    public void callAndroidMethod(String methodName, String params) {
        // Null or empty names are ignored, and params is never read.
        if (TextUtils.isEmpty(methodName)) {
            return;
        }
        // The match is case-insensitive, so "USERLOGIN" also opens sign-in.
        if ("userLogin".equalsIgnoreCase(methodName)) {
            SignInActivity.launch(activity, false, true);
        } else {
            System.out.println("Js call failed");
        }
    }

    class JSInterface2 {
        @JavascriptInterface
        public void FunctionView(String parm) {
            Log.d(TAG, "--FunctionView--");

        }
    }
    /**
     * Exposed to page scripts as "Order1" in initUI.
     */
    class JSInterface3 {

        @JavascriptInterface
        public void wxPay(String data) {
            if (api.isWXAppInstalled()) {
                try {
                    JSONObject json = new JSONObject(data);
                    // A "retcode" key marks a server-side error: retmsg is logged and a toast is
                    // shown instead of paying.
                    if (json.has("retcode")) {
                        Log.d("--PAY_GET", "服务器返回错误" + json.getString("retmsg"));
                        Toast.makeText(getActivity(), getString(R.string.weixin_serverfailue), Toast.LENGTH_SHORT).show();
                    } else {
                        // Needs all seven keys; a missing one throws JSONException, which is only
                        // printed, so no request is sent and no message is shown.
                        PayReq request = new PayReq();
                        request.appId = json.getString("appid");
                        request.partnerId = json.getString("partnerid");
                        request.prepayId = json.getString("prepayid");
                        request.packageValue = json.getString("package");
                        request.nonceStr = json.getString("noncestr");
                        request.timeStamp = json.getString("timestamp");
                        request.sign = json.getString("sign");
                        api.sendReq(request);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(), getString(R.string.weixin_unexit), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 注册广播
     */
    private void RegisterBroadcast() {
        // Reuses an existing receiver instance and listens for a single action.
        if (requestBroadcast == null) {
            requestBroadcast = new RequestBroadcast();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jpt.mds.fragment.RequestBroadcast");
        getActivity().registerReceiver(requestBroadcast, filter);
    }

    /**
     * 卸载广播
     */
    private void UnRegisterBroadcast() {
        // The null check makes a repeated call do nothing, and clearing the field lets the next
        // registration create a fresh receiver.
        if (requestBroadcast != null) {
            getActivity().unregisterReceiver(requestBroadcast);
            requestBroadcast = null;
        }
    }

    @Override
    public void onEventMainThread(EvenTag event) {
        super.onEventMainThread(event);
        if (event == null) {
            return;
        }
        // After sign-in this tag reloads the page so that guid is filled in.
        if ("loginShopsRefresh".equals(event.getTag())) {
            if (wvShops != null) {
                loadUri();
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
