/*
 * Applies one fixed set of WebView settings: JavaScript, DOM storage and geolocation on, file
 * access off, wide-viewport layout, zoom controls off, hardware layers and default caching.
 */
package com.jallalor.bid.utils.js;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView初始化设置工具类
 */
public class WebSettingUtils {

    public static final String START_SHOP_LOGIN = "userLogin";

    /**
     * Changes the given WebView in place and keeps no reference to it; call it before the first
     * load so that page runs with these settings.
     */
    public static void webSetting(WebView mWebView) {
        WebSettings settings = mWebView.getSettings();

        // 设置适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // 不允许WebView内部访问文件
        settings.setAllowFileAccess(false);
        // 不保存密码
        settings.setSavePassword(false);
        // 保存表单数据
        settings.setSaveFormData(true);
        // 支持JavaScript
        settings.setJavaScriptEnabled(true);
        // 加载网络图片
        settings.setBlockNetworkImage(false);
        //设置此属性，可任意比例缩放
        settings.setUseWideViewPort(true);
        // 压缩到适合WebView的大小
        settings.setLoadWithOverviewMode(true);
        /** 设置支持Geolocation **/
        settings.setGeolocationEnabled(true);
        // DOM storage gives pages localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        // 设置可以缩放
        settings.setSupportZoom(true);
        // 不使用内置缩放控件
        settings.setBuiltInZoomControls(false);
        // H5-新加属性
        settings.setAppCacheEnabled(true);
        // Anroid5.0以上设置WebView允许网页混合Http和Https内容（兼容模式，与浏览器一致，不加载Http脚本）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The API check is needed because setMixedContentMode exists only from Lollipop.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //硬件加速渲染
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Takes input focus so fields in the page can receive keyboard input.
        mWebView.requestFocus();
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // LOAD_DEFAULT uses cached responses as their HTTP cache headers allow, and otherwise
        // loads from the network.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); //使用默认缓存机制
        // 让js支持window.open()
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setVerticalScrollBarEnabled(false);//不显示垂直滚动条
        mWebView.setHorizontalScrollBarEnabled(false);//不显示水平滚动条
        // 不显示缩放按钮
        settings.setDisplayZoomControls(false);
    }
}
