/*
 * Loads a URL from the launching intent into a WebView and answers the page's calls into the app.
 * initUI builds JSBridgeModule and then JSAction on top of it. The WebViewClient sends tel: and
 * pay links out of the view. EventBus delivers JSResponseEven objects on the main thread, and each
 * one goes to JSAction. The activity is registered with EventBus in onCreate and unregistered in
 * onDestroy. Back navigation first walks the page history, and only then closes the screen.
 */
package com.jallalor.bid.activity.common.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.webview.presenter.WebViewPresenter;
import com.jallalor.bid.utils.js.JSResponseEven;
import com.jallalor.bid.utils.js.WebSettingUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's web page screen: shows a page with a title, and answers the page's calls into the app
 * (jsCallApp and the other bridges of JSBridgeModule) through JSAction. actionCode tells JSAction
 * who opened the page (1001 plain pages, 1002 pages of the app's H5 services, 1004 deep links).
 */
public class BaseWebViewActivity extends BaseMVPActivity<WebViewPresenter> implements WebViewServiceI {
    /**
     * Intent extra keys written by launch and read in onGetBundle.
     */
    private static final String ACTION_CODE = "actionCode";
    private static final String TITLE = "title";
    private static final String URL = "url";
    public static final int ACTION_DEFAULT = 1001;

    @BindView(R.id.tvMainTitle)
    TextView tvMainTitle;
    @BindView(R.id.progress_Bar)
    ProgressBar progressBar;
    @BindView(R.id.wvBaseWeb)
    WebView webView;

    private String title;
    private String url;
    /**
     * Stays 1001 unless the launching intent supplies another code.
     */
    private int actionCode = ACTION_DEFAULT;
    private JSBridgeModule mJSBridgeModule;
    private JSAction mJsAction;
    /**
     * Created on the thread that builds the activity, and handed to JSBridgeModule.
     */
    private final Handler mHandler = new Handler();

    public static void launch(Activity activity, String title, String url) {
        launch(activity, ACTION_DEFAULT, title, url);
    }

    public static void launch(Activity activity, int actionCode, String title, String url) {
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        intent.putExtra(ACTION_CODE, actionCode);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    protected WebViewPresenter createPresenter() {
        return new WebViewPresenter(this, lifecycleSubject);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        title = getIntent().getStringExtra(TITLE);
        url = getIntent().getStringExtra(URL);
        actionCode = getIntent().getIntExtra(ACTION_CODE, ACTION_DEFAULT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);
        ButterKnife.bind(this);
        // Registered before initUI builds mJsAction. An event that arrived in between would reach
        // a null mJsAction.
        EventBus.getDefault().register(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        tvMainTitle.setText(title == null ? "" : title);
        WebSettingUtils.webSetting(webView);
        // The bridge is built first because JSAction takes it as an argument.
        mJSBridgeModule = new JSBridgeModule(activity, webView, mHandler);
        mJsAction = new JSAction(this, mJSBridgeModule, webView, actionCode);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Phone links open the dialer and are not loaded in the page.
                if (link.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    return true;
                }
                // Pay links go to the pay apps; every other link stays in this view.
                return mJSBridgeModule.payCheck(link) || super.shouldOverrideUrlLoading(view, link);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and shows again when the next page starts loading.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // A title given by the opener wins over the page's own.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) tvMainTitle.setText(pageTitle);
            }
        });
    }

    @Override
    public void initData() {
        // An empty or missing URL leaves the view blank.
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
    }

    @Override
    public void setListener() {
    }

    /**
     * Runs on the main thread, so JSAction can touch the WebView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JSResponseEven jsResponseEven) {
        if (jsResponseEven != null) mJsAction.doAction(jsResponseEven);
    }

    @OnClick(R.id.linearBack)
    public void reBack() {
        onBackPressed();
    }

    /**
     * Each press goes back one page in the web history; the screen closes only when there is no
     * history left.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so a closed screen stops receiving events.
        EventBus.getDefault().unregister(this);
    }
}
