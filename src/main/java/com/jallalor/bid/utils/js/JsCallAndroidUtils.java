/*
 * Turns page navigations into native calls through the WebViewClient installed by JsCallAndroid. A
 * URL whose scheme equals the value from setScheme is always consumed. If its authority also
 * equals the value from setAuthority, its function and value query parameters go to the
 * ICallBackAndroidMethod set through setAndroidMethod. URLs carrying the platformapi/startApp
 * markers are consumed and, when checkAliPayInstalled passes, opened as intents; other URLs load
 * normally. The client reads the fields on each URL, so set them before pages navigate.
 */
package com.jallalor.bid.utils.js;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * JS调用Android的方法：
 * <p>
 * 1、通过 WebViewClient 的 shouldOverrideUrlLoading ()方法回调拦截 url
 * （推荐）
 * <p>
 * 2、通过 WebChromeClient 的 onJsAlert()、onJsConfirm()、onJsPrompt（）方法回调拦截JS对话框 alert()、
 * confirm()、prompt（） 消息
 * <p>
 */

public class JsCallAndroidUtils {

    private WebView mWebView;
    private String mScheme = "";
    private String mAuthority = "";

    /**
     * Receives function and value from bridge URLs; while it is null, matching URLs are swallowed
     * without any call.
     */
    private ICallBackAndroidMethod mAndroidMethod;

    public JsCallAndroidUtils(WebView webView) {
        this.mWebView = webView;
    }

    /**
     * 设置JS和Android传值之间的识别协议
     *
     * @param scheme 协议名
     */
    public void setScheme(String scheme) {
        this.mScheme = scheme;
    }

    /**
     * 设置网络地址
     */
    public void setAuthority(String authority) {
        this.mAuthority = authority;
    }

    public void JsCallAndroid(Context context) {
        // Replaces any WebViewClient on the WebView and keeps the given Context for launching
        // intents for as long as the client lives.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Uri uri = Uri.parse(url);
                if (uri == null) {
                    return false;
                }
                if (uri.getScheme() != null && uri.getScheme().equals(mScheme)) {
                    if (uri.getAuthority() != null && uri.getAuthority().equals(mAuthority)) {
                        System.out.println("js调用了Android的方法");
                        HashMap<String, String> params = new HashMap<>();
                        Set<String> collection = uri.getQueryParameterNames();
                        String function = uri.getQueryParameter("function");
                        String value = uri.getQueryParameter("value");
                        callAndroidFunction(function, value);
                    }
                    // Returned for every matching scheme, even when the authority differs, so such
                    // URLs never load in the page.
                    return true;
                } else if (url.contains("platformapi/startApp")) {//此处判断：1.用户是否安装该应用2.url是否是该应用设置的跳转规则
                    startAlipayActivity(context, url);
                    return true;
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi") && url.contains("startApp")) {//此处判断：1.用户是否安装该应用2.url是否是该应用设置的跳转规则
                    startAlipayActivity(context, url);
                    return true;
                }
                // The default returns false, letting the WebView load the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * android 调用分发
     *
     * @param androidMethod ICallBackAndroidMethod
     */
    public void setAndroidMethod(ICallBackAndroidMethod androidMethod) {
        this.mAndroidMethod = androidMethod;
    }

    /**
     * H5 调 Android 方法
     */
    private void callAndroidFunction(String function, String value) {
        if (null != mAndroidMethod) {
            mAndroidMethod.callAndroidMethod(function, value);
        }
    }


    public static boolean checkAliPayInstalled(Context context) {

        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed activity handles ACTION_VIEW for this
        // URI, so the result reports whether some app claims it.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


    private void startAlipayActivity(Context context, String url) {
        Intent intent;
        try {
            // If the check fails nothing is launched, yet the caller still returns true, so the
            // page stays where it is.
            if (checkAliPayInstalled(context)) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // 网页传入的intent不得指定具体组件
                intent.setComponent(null);
                // With component and selector cleared, the system picks the target by action, data
                // and categories only, and BROWSABLE limits the choice to activities that accept
                // links from a browser.
                intent.setSelector(null);
                context.startActivity(intent);
            }

        } catch (URISyntaxException e) {
            // A malformed intent URI is logged and ignored; nothing is reported back to the page.
            e.printStackTrace();
        }
    }

    private void startAlipayActivity(Context context, String url, int type) {
        Intent intent;
        try {
            if (type == 0) {
                if (isWeixinAvilible(context)) {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    context.startActivity(intent);
                }
            } else if (type == 1) {
                if (checkAliPayInstalled(context)) {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    context.startActivity(intent);
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Lists the installed packages and compares each name exactly. It returns true on the
        // first match, and false for an empty or null list.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


}
