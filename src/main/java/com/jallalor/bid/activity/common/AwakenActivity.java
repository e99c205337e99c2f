/*
 * Opens a web page handed in through the launching intent's data URI, then closes itself. Only a
 * "url" query parameter whose scheme is https, compared ignoring case, gets through. With no data
 * URI, a missing or empty parameter, or any other scheme, the screen stays open on its own layout.
 */
package com.jallalor.bid.activity.common;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.webview.BaseWebViewActivity;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.presenter.BasePresenter;

public class AwakenActivity extends BaseMVPActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awaken);
        initUI();
        initData();
        Uri uri = getIntent().getData();
        if (uri != null){
            String url = uri.getQueryParameter("url");
            if (!TextUtils.isEmpty(url) && "https".equalsIgnoreCase(Uri.parse(url).getScheme())){
                BaseWebViewActivity.launch(activity,1004,"",url);
                // Finishing right after the launch keeps this relay screen out of the back stack.
                AwakenActivity.this.finish();
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {

    }
}
