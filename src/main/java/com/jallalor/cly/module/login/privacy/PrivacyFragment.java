/*
 * Shows a policy page inside a WebView. The fragment builds a PrivacyPresenter on the shared
 * OkttpModel instance and configures the WebView once its view exists. It then displays whatever
 * address arrives through loadUrl, which relies on onViewCreated having run so that the WebView is
 * bound and set up.
 */
package com.jallalor.cly.module.login.privacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.sdk_umeng.R;

public class PrivacyFragment extends BaseFragment<IPrivacyContract.IPresenter> implements IPrivacyContract.IView {

    @BindView(R.id.webView)
    WebView webView;

    public PrivacyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        return inflater.inflate(com.jallalor.bid.activity.R.layout.mvpfragment_privacy,null,false);
    }

    @Override
    public IPrivacyContract.IPresenter providerPresenter() {
        return new PrivacyPresenter(OkttpModel.getInstance());
    }


    @Override
    public CharSequence getTitle() {
        return getResources().getString(com.jallalor.bid.activity.R.string.register_strategy);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebSettings ws = webView.getSettings();
        ws.setSupportZoom(true);//支持放大
        ws.setBuiltInZoomControls(true);//支持缩小
        ws.setDisplayZoomControls(false);//不显示webView缩放按钮
        ws.setUseWideViewPort(true);
        ws.setJavaScriptEnabled(true);
        // Starts rendering at 20 percent scale; with the wide viewport this gives a zoomed-out
        // page that pinch zoom can enlarge.
        webView.setInitialScale(20);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void loadUrl(String url){
        webView.loadUrl(url);
    }
}
