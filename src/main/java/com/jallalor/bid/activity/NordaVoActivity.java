/*
 * Opens a fixed web address in a WebView and tints the status bar with the app color; it loads no
 * other data and sets no listeners.
 */
package com.jallalor.bid.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.view.StatusBarCompat;

/**
 * 以网页形式展示公司主页
 */
public class NordaVoActivity extends BaseActivity {
    private WebView webView_set_jinben;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jinben_teng);
        webView_set_jinben = (WebView) findViewById(R.id.webView_set_jinben);
        DateNow.setWebStyle(webView_set_jinben, "http://www.company.example/", this);
        // The tint is applied after setContentView, once the window layout exists.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.company_color));
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }
}
