/*
 * Shows a diagnosis report page in a WebView and links it to native actions. A launcher puts an
 * action code plus a record, a serial, a SelfDiagnosis or a ready URL into the Intent, and
 * onGetBundle copies them into fields. Those fields must be set before initUI runs, because
 * initUrl reads them to pick or build the URL, syncs a cookie and then loads it. JSBridgeModule
 * posts messages 300 and 400 to mHandler to show or hide the share icon and the bid button.
 * JSAction carries native events to the page: button taps, EventBus tags and back presses. The
 * shared receiveError flag is set by load errors and error titles, and it decides both the title
 * text and whether back simply closes the screen.
 */
package com.jallalor.bid.activity.set.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.webview.JSAction;
import com.jallalor.bid.activity.common.webview.JSBridgeModule;
import com.jallalor.bid.activity.common.webview.WebViewServiceI;
import com.jallalor.bid.activity.common.webview.presenter.WebViewPresenter;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleInfoEditActivity;
import com.jallalor.bid.share.ShareContent;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.js.JSResponseEven;
import com.jallalor.bid.utils.js.JsLinkUrlParams;
import com.jallalor.bid.utils.js.WebSettingUtils;
import com.jallalor.cly.sdk.bean.h5data.H5DataInfoResponse;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;
import com.jallalor.cly.sdk.bean.vehicle.VehicleScanBean;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Field;

/**
 * 诊断报告详情
 */
public class SelfDiagnosisReportActivity extends BaseMVPActivity<WebViewPresenter> implements WebViewServiceI {

    /**
     * Intent extra keys. The launch methods write under them and onGetBundle reads them back, so
     * both sides must use these same constants.
     */
    private static final String ACTION_CODE = "actionCode";
    private static final String UUID_CODE = "uuid";
    private static final String TITTLE = "tittle";
    private static final String REPORTSN = "SN";
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvMainTitle)
    TextView tvMainTitle;
    @BindView(R.id.linearTitle)
    LinearLayout linearTitle;
    @BindView(R.id.progress_Bar)
    ProgressBar progress_Bar;
    @BindView(R.id.view11)
    View view11;
    private WebView wvDiagnosisReport;
    /**
     * Current page URL. It is replaced by initUrl, by message 300, and by each link allowed in
     * shouldOverrideUrlLoading. onBackPressed reads it to choose its back behaviour, and
     * shareReport uses it as the shared link.
     */
    private String url = "";
    private Button btnBidding; //发起竞价
    /**
     * Report id. It comes from the SelfDiagnosis extra, from sd in initUrl, or from message 300
     * for codes 40002 and 40003, and becomes the sn parameter of the built report URL.
     */
    private String uuid;
    /**
     * Record given by the first launch overload. It is null for the other launchers, and the bid
     * button then builds a record from uuid.
     */
    private CheckRecord sd;
    private JSBridgeModule mJSBridgeModule;
    private JSAction mJsAction;
    private String tittle;
    /**
     * Set by onReceivedError and by error titles, and cleared only on the fixed host checked in
     * onReceivedTitle. While it is set, titles fall back to tittle and back closes the screen.
     */
    private boolean receiveError = false;
    /**
     * Chooses the URL in initUrl, the button mode in mHandler and the back rule in onBackPressed.
     * It is 0 when no code extra was passed.
     */
    private int actionCode;
    private String rePortSn;

    /**
     * A Handler built with no Looper uses the Looper of the thread that creates it. That is the UI
     * thread here, so view changes made from messages posted by JSBridgeModule run on the UI
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 300://显示出按钮
                    ivRight.setVisibility(View.VISIBLE);
                    ivRight.setEnabled(true);
                    // actionCode sets the bid button. Codes 40002 and 40003 show it as a two-line
                    // bid label and may adopt a serial from msg.obj. Code 40001 shows it as a
                    // confirm label. Code 40012 and all other codes hide it.
                    switch (actionCode) {
                        case 40002:
                        case 40003:
                            // A null obj leaves url and uuid as they were, but the button is still
                            // shown.
                            String reportUrl = (String) msg.obj;
                            if (reportUrl != null) {
                                url = "http://share.reports.example/report/h5?sn=" + reportUrl;
                                uuid = reportUrl;
                            }
                            btnBidding.setVisibility(View.VISIBLE);
                            btnBidding.setText("发起\n竞价");
                            break;
                        case 40012:
                            btnBidding.setVisibility(View.GONE);
                            break;
                        case 40001:
                            btnBidding.setVisibility(View.VISIBLE);
                            btnBidding.setText("确认\n选择");
                            break;
                        default:
                            btnBidding.setVisibility(View.GONE);
                    }
                    break;
                case 400://隐藏按钮
                    btnBidding.setVisibility(View.GONE);
                    // Hiding also disables ivRight, so the share click handler cannot fire while
                    // it is gone.
                    ivRight.setEnabled(false);
                    ivRight.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected WebViewPresenter createPresenter() {
        return new WebViewPresenter(this,lifecycleSubject);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind must come before initUI, because initView styles the
        // bound ivRight, tvMainTitle and linearTitle. The register call pairs with the unregister
        // in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_diagnosis_report);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        initState();
        initView();
    }

    /**
     * 得到上个界面传过来的数据
     *
     * @param bundle
     */
    @Override
    public void onGetBundle(Bundle bundle) {
        // Reads everything from the launching Intent's extras; getExtras() is dereferenced
        // directly, so a launch without extras would throw here.
        super.onGetBundle(bundle);
        tittle = getIntent().getStringExtra(TITTLE);
        url = getIntent().getStringExtra("url");
        sd = (CheckRecord) getIntent().getExtras().getSerializable(UUID_CODE);
        // The code is read from the actionCode extra, then from selfreportEnter (written by
        // navigate), then 0 when neither is present. For example, navigate(ctx, d, 40001) gives
        // actionCode 40001 through the fallback.
        actionCode = getIntent().getExtras().getInt(ACTION_CODE, getIntent().getExtras().getInt("selfreportEnter"));
        rePortSn = getIntent().getExtras().getString(REPORTSN);
        SelfDiagnosis diagnosis = (SelfDiagnosis) getIntent().getExtras().getSerializable("selfreport");
        // When both a SelfDiagnosis and a CheckRecord are present, initUrl later replaces this
        // uuid with the record's.
        if (diagnosis != null) {
            uuid = diagnosis.getUuid();
        }
    }

    /**
     * initUrl must run before loadUrl. initJsScricpt must run before any bid tap, because the
     * listener calls mJsAction. The share icon stays invisible and disabled until message 300
     * arrives.
     */
    private void initView() {
        wvDiagnosisReport = findViewById(R.id.wvDiagnosisReport);
        btnBidding = findViewById(R.id.btnBidding);
        linearTitle.setBackgroundColor(activity.getResources().getColor(R.color.bn_company_color));
        view11.setVisibility(View.GONE);
        // The default title is also stored in tittle, so setTitleH5 can fall back to it after an
        // error.
        if (TextUtils.isEmpty(tittle)) {
            tittle = "汽车健康检测报告";
            tvMainTitle.setText("汽车健康检测报告");
        } else {
            tvMainTitle.setText(tittle);
        }
        tvMainTitle.setTextColor(activity.getResources().getColor(R.color.white_1));
        ivRight.setVisibility(View.INVISIBLE);
        ivRight.setEnabled(false);
        ivRight.setImageResource(R.drawable.share_white);
        ivBack.setImageResource(R.drawable.back_white);
        ivBack.setVisibility(View.VISIBLE);
        initUrl();
        initJsScricpt();
        //重写UserAgent
        String oldAgent = wvDiagnosisReport.getSettings().getUserAgentString();
        // Adds a fixed marker to the WebView's default agent, so every request from this page
        // carries it.
        String newAgent = oldAgent + ";BidApp_Android,H5_V4";
        wvDiagnosisReport.getSettings().setUserAgentString(newAgent);

        wvDiagnosisReport.loadUrl(url);
        /**
         * 发起竞价
         */
        btnBidding.setOnClickListener(v -> {
            // With no record from the launcher, a bare CheckRecord holding only uuid is sent. The
            // record is wrapped in H5DataInfoResponse and passed to JSAction as
            // JS_GET_REPORT_DETAIL.
            if (sd == null) {
                sd = new CheckRecord();
                sd.setUuid(uuid);
            }
            JSResponseEven jsResponseEven = new JSResponseEven(JsLinkUrlParams.JS_GET_REPORT_DETAIL, "");
            H5DataInfoResponse h5DataInfoResponse = new H5DataInfoResponse();
            h5DataInfoResponse.setCheckRecord(sd);
            jsResponseEven.setH5DataInfoResponse(h5DataInfoResponse);
            mJsAction.doAction(jsResponseEven);
        });
    }

    /**
     * 不同的ACTION_CODE 传过来的URL也不同
     */
    private void initUrl() {
        // Code 40003 keeps the launcher's URL and only syncs the cookie. Code 40004 builds the
        // report URL from the serial. Codes 40001, 40002 and 40011 to 40014 build it from sd's
        // uuid, or from the SelfDiagnosis uuid when there is no record. Any other code leaves url
        // as passed, possibly null, and sets no cookie. Parts are joined without encoding, so a
        // null serial or uuid becomes the text null.
        switch (actionCode) {
            case 40003:
                syncCookie(url);//同步cookie
                break;
            case 40004:
                url = "https://share.reports.example/report/h5?sn=" + rePortSn+ "&token="+ SharedFileUtils.getToken()
                        +"&app_name=汽修竞价&package_name="+ activity.getPackageName() +"&type=Android"
                        +"&deviceid="+ DeviceUtils.getIMEI(activity);
                syncCookie(url);//同步cookie
                break;
            case 40001:
            case 40002:
            case 40011:
            case 40012:
            case 40013:
            case 40014:
                if (sd != null) {
                    uuid = sd.getUuid();
                }
                url = "https://share.reports.example/report/h5?sn=" + uuid+ "&token="+ SharedFileUtils.getToken()
                        +"&app_name=汽修竞价&package_name="+ activity.getPackageName() +"&type=Android"
                        +"&deviceid="+ DeviceUtils.getIMEI(activity);
                syncCookie(url);//同步cookie
                break;
        }
    }

    /**
     * 初始化js相关信息
     */
    private void initJsScricpt() {
        // Settings are applied before the bridge and clients are attached. Passing mHandler to
        // JSBridgeModule is how the page toggles the buttons.
        WebSettingUtils.webSetting(wvDiagnosisReport);
        mJSBridgeModule = new JSBridgeModule(activity, wvDiagnosisReport, mHandler);
        mJsAction = new JSAction(this, mJSBridgeModule, wvDiagnosisReport, actionCode);//初始化jsAction
        wvDiagnosisReport.setWebViewClient(mWebViewClient);
        wvDiagnosisReport.setWebChromeClient(mWebChromeClient);
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if (uri == null)
                return true;
            if (url.startsWith("tel:")) {
                Intent intentCall = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentCall);
            } else {
                boolean isPay = mJSBridgeModule.payCheck(url);
                if (!isPay) {
                    SelfDiagnosisReportActivity.this.url = url;
                    return super.shouldOverrideUrlLoading(view, SelfDiagnosisReportActivity.this.url);
                }
            }
            return true;
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        /**
         * https证书错误时取消加载
         * @param view
         * @param handler
         * @param error
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Stops the load on any certificate error. receiveError is left unchanged, so the
            // title and back logic do not treat this as a failure.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Marks the page as failed, so back closes at once and titles fall back to the native
            // text.
            receiveError = true;
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        // The bar hides only at exactly 100. For example, 60 shows the bar with progress 60.
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100)
                progress_Bar.setVisibility(View.GONE);
            else {
                progress_Bar.setVisibility(View.VISIBLE);
                progress_Bar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            String urlthis = view.getUrl();
            if (TextUtils.isEmpty(title)) {
                return;
            }
            if (urlthis != null && urlthis.contains(title)) {
                return;
            }
            if (title.contains("http://") || title.contains("https://")) {
                return;
            }
            if ((!title.contains("404")) && (!title.contains("500")) && (!title.contains("Error"))) {
                if (!TextUtils.isEmpty(urlthis)) {
                    if (urlthis.contains("https://wx.tenpay.com")) {
                        receiveError = false;
                        tvMainTitle.setText("微信");
                    } else {
                        setTitleH5(title, view);
                    }
                } else {
                    setTitleH5(title, view);
                }
            } else {
                view.loadUrl("about:blank");
                receiveError = true;
            }
        }

    };

    /**
     * 显示标题
     *
     * @param title
     * @param view
     */
    private void setTitleH5(String title, WebView view) {
        // After an error, or for an empty title, the launcher's or default tittle is shown.
        // Otherwise the text comes from the current history item, not from the title argument.
        if (receiveError || view == null || TextUtils.isEmpty(title)) {
            tvMainTitle.setText(tittle);
        } else {
            getWebTitle();
        }
    }

    /**
     * 获取网页的标题
     */
    private void getWebTitle() {
        // The current item is null when the WebView has no history yet; the title is then left as
        // it was.
        WebHistoryItem item = wvDiagnosisReport.copyBackForwardList().getCurrentItem();
        if (item != null) {
            tvMainTitle.setText(item.getTitle());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 108 with result 2000 and non-null data is handled. The scanned vehicle
        // strings and the VIN go to VehicleInfoEditActivity.launch with the fixed arguments 0 and
        // 8. The VIN is empty when no scan bean was sent.
        if ((data != null) && (requestCode == 108) && (resultCode == 2000)) {
            if (data.getExtras() != null) {
                String scanResult = data.getExtras().getString("maintainVehicle");
                String vehicleCode = data.getExtras().getString("maintainVehicleCode");
                VehicleScanBean scanVehicleinfo = (VehicleScanBean) data.getExtras().getSerializable("scanVehicleInfo");
                String vin = "";
                if (scanVehicleinfo != null) {
                    vin = scanVehicleinfo.getVin();
                }
                VehicleInfoEditActivity.launch(activity, 0, 8, scanResult, vehicleCode, vin);
            }
        }
    }

    @Override
    public void onEventMainThread(EvenTag mEventTag) {
        super.onEventMainThread(mEventTag);
        if (mEventTag == null) {
            return;
        }
        if ("scanRefresh".equals(mEventTag.getTag())) {
            JSResponseEven jsResponseEven = new JSResponseEven(JsLinkUrlParams.JS_APP_INFO, "");
            mJsAction.doAction(jsResponseEven);
        } else if ("scanRefreshOld".equals(mEventTag.getTag())
                || "appLoadFailToH5".equals(mEventTag.getTag())) {

            JSResponseEven jsResponseEven = new JSResponseEven(JsLinkUrlParams.JS_TO_H5_TOKEN, "");
            mJsAction.doAction(jsResponseEven);

        } else if ("refreshLoginCloseWWZ".equals(mEventTag.getTag())) {

            JSResponseEven jsResponseEven = new JSResponseEven(JsLinkUrlParams.JS_APP_INFO_2, "");
            mJsAction.doAction(jsResponseEven);

        } else if ("weixinOpenId".equals(mEventTag.getTag())) {

            // The event value is cast to String, then sent to the page as wxopenid under
            // JS_WX_GET_OpenID_SUCCESS.
            String weixinOpenId = (String) mEventTag.getVal();
            //上报H5openid
            JSResponseEven jsResponseEven = new JSResponseEven(JsLinkUrlParams.JS_WX_GET_OpenID_SUCCESS, "");
            H5DataInfoResponse h5DataInfoResponse = new H5DataInfoResponse();
            h5DataInfoResponse.setWxopenid(weixinOpenId);
            jsResponseEven.setH5DataInfoResponse(h5DataInfoResponse);
            mJsAction.doAction(jsResponseEven);
        }
        // This check stands apart from the else-if chain above, but it only matches its own tag.
        if ("vehicleAddReportScanUpdate".equals(mEventTag.getTag())) {//通知H5加载车辆列表
            JSResponseEven jsResponseEven = new JSResponseEven(JsLinkUrlParams.JS_LOAD_CARL, "");
            mJsAction.doAction(jsResponseEven);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JSResponseEven jsResponseEven) {
        if (jsResponseEven == null) {
            return;
        }
        mJsAction.doAction(jsResponseEven);
    }

    /**
     * 同步cookie
     *
     * @param url
     */
    private void syncCookie(String url) {
        try {
            //同步cookie
            CookieSyncManager.createInstance(wvDiagnosisReport.getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();// 移除
            // 移除所有cookie
            cookieManager.removeAllCookie();

            StringBuilder sbCookie = new StringBuilder();
            sbCookie.append("customerno=" + Config.ClientNUM);
            String cookieValue = sbCookie + "";
            cookieManager.setCookie(url,  "" + cookieValue);
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 返回键操作--分享的h5链接按反退键 要判断 WebView是否可以返回到上一页 否 关闭界面操作
     */
    @OnClick(R.id.linearBack)
    public void reBack() {
        // The header back area follows the same rules as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // After any load error, back always closes the screen. Code 40004, and pages whose url
        // holds the fixed host checked below, step back through WebView history and close when
        // there is none. Report and H5-host pages hand the back step to the page; they close
        // instead when isNetworkAvailable returns 0. Any other url, or an empty one, closes.
        if (receiveError) {
            finish();
            return;
        }
        if (actionCode == 40004) {
            if (wvDiagnosisReport != null && wvDiagnosisReport.canGoBack()) {
                wvDiagnosisReport.goBack();
            } else {
                finish();
            }
        } else if (!TextUtils.isEmpty(url) && url.contains("https://mclient.alipay.com")) {
            if (wvDiagnosisReport != null && wvDiagnosisReport.canGoBack()) {
                wvDiagnosisReport.goBack();
            } else {
                finish();
            }
        } else {
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("://share.reports.example/report/")
                        || url.contains("qx.h5host.example")
                        || url.contains("h5.h5host.example")) {
                    if (NetWorkUtils.isNetworkAvailable(activity) == 0) {
                        finish();
                        return;
                    }
                    if (wvDiagnosisReport != null) {
                        // Sends JS_GO_BACK through JSAction and also calls the page's goBack()
                        // script directly. Closing is then left to the page.
                        JSResponseEven jsResponseEven = new JSResponseEven(JsLinkUrlParams.JS_GO_BACK, "");
                        mJsAction.doAction(jsResponseEven);
                        wvDiagnosisReport.loadUrl("javascript:goBack();");//调用js的方法
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * 分享
     */
    @OnClick(R.id.ivRight)
    public void shareReport() {
        // With a record, the text joins fixed strings with the total system count and, when there
        // are errors, the error count. For example, 3 normal and 2 error systems give 5 and 2.
        // Without a record a blank text is shared. The link is always the current url.
        ShareContent content = new ShareContent();
        if (sd != null) {
            String cWHReport;

            if (sd != null && sd.getErrorCount() != 0) {
                cWHReport = sd.getErrorCount() + activity.getResources().getString(R.string.share_content_selfreport_info3) + activity.getString(R.string.share_diagnosis_report_have_error_system);
            } else {
                cWHReport = activity.getString(R.string.share_diagnosis_report_no_error_system);
            }
            String cFrom = activity.getResources().getString(R.string.share_content_selfreport_info1) + activity.getResources().getString(R.string.share_diagnosis_report_info2) +
                    (sd.getNormalCount() + sd.getErrorCount()) + activity.getResources().getString(R.string.check_report_5) + cWHReport;
            content.setShareContent(this, url, cFrom, "", 2, 2, "", "", activity);
        } else {
            content.setShareContent(this, url, "  ", "", 2, 2, "", "", activity);
        }
    }

    /**
     * 页面跳转
     */
    public static void launch(Activity activity, int actionCode, CheckRecord sd) {
        // Opens the screen with a record. For codes in initUrl's record group, the URL is built
        // from the record's uuid.
        Intent intent = new Intent(activity, SelfDiagnosisReportActivity.class);
        intent.putExtra(ACTION_CODE, actionCode);
        intent.putExtra(UUID_CODE, sd);
        activity.startActivity(intent);
    }

    /**
     * 页面跳转
     */
    public static void launch(Activity activity, int actionCode, String sn) {
        // Opens the screen with a report serial, which initUrl uses for code 40004.
        Intent intent = new Intent(activity, SelfDiagnosisReportActivity.class);
        intent.putExtra(ACTION_CODE, actionCode);
        intent.putExtra(REPORTSN, sn);
        activity.startActivity(intent);
    }

    /**
     * 页面跳转
     */
    public static void launch(Activity activity, int actionCode, String tittle, String uurl, String sLink) {
        // Opens the screen with a title and a ready URL. The URL is used as given for codes that
        // initUrl does not rebuild, such as 40003.
        Intent intent = new Intent(activity, SelfDiagnosisReportActivity.class);
        intent.putExtra(ACTION_CODE, actionCode);
        intent.putExtra(TITTLE, tittle);
        intent.putExtra("url", uurl);
        intent.putExtra("slink", sLink);
        activity.startActivity(intent);
    }

    /**
     * Stores the code under selfreportEnter, not actionCode, so onGetBundle reaches it through its
     * fallback. The SelfDiagnosis supplies uuid.
     */
    public static void navigate(Context context, SelfDiagnosis diagnosis, int selfreportEnter) {
        Intent intent = new Intent();
        intent.setClass(context, SelfDiagnosisReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selfreport", diagnosis);
        bundle.putInt("selfreportEnter", selfreportEnter);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    protected void initState() {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 19 and above, the status bar is made translucent and the ll_bar spacer is set to
        // the status bar height, so the title is not drawn under the bar. When the height lookup
        // fails, the spacer gets height 0.
        if (sdkInt >= 19) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                LinearLayout mLlBar = (LinearLayout) findViewById(R.id.ll_bar);
                mLlBar.setVisibility(View.VISIBLE);
                int statusBarHeight = getStatusBarHeight();
                LinearLayout.LayoutParams mLlBarLayoutParams = (LinearLayout.LayoutParams) mLlBar.getLayoutParams();
                mLlBarLayoutParams.height = statusBarHeight;
                mLlBar.setLayoutParams(mLlBarLayoutParams);

            }
        }
    }

    /**
     * Reads the internal status_bar_height resource id by reflection and converts it to pixels.
     * Any failure in that lookup returns 0.
     */
    protected int getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
