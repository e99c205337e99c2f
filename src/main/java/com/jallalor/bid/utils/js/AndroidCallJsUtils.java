/*
 * Runs JavaScript in a WebView from the app, and shows page alert() calls as native dialogs
 * through the WebChromeClient set in the constructor. With no parameter, API 19 and up use
 * evaluateJavascript and toast any non-null result. With a parameter, or below API 19, the call is
 * posted to the WebView and sent through loadUrl, with the parameter passed as one quoted string
 * argument.
 */
package com.jallalor.bid.utils.js;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * Android 调用 Js
 */
public class AndroidCallJsUtils {

    private Context mContext;
    private WebView mWebView;

    public AndroidCallJsUtils(Context context, WebView mWebViews) {
        mContext = context;
        mWebView = mWebViews;
        // Replaces any WebChromeClient already set on this WebView.
        setWebChromeClient();
    }

    /**
     * 执行js代码的入口
     *
     * @param js js代码
     */
    private void androidCallJs(String js) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//>=19及以上，
            androidCallJsKITKATBigger(js);
        } else {
            androidCallJsKITKATSmaller(js, "");
        }
    }

    /**
     * 执行JS
     *
     * @param js        方法代码
     * @param jsonParam 携带参数
     */
    public void androidCallJs(String js, String jsonParam) {
        if (TextUtils.isEmpty(jsonParam)) {
            androidCallJs(js);
        } else {
            androidCallJsKITKATSmaller(js, jsonParam);
        }
    }

    /**
     * android 4.4 以上调用js方法
     *
     * @param js js方法
     */
    private void androidCallJsKITKATBigger(final String js) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript("javascript:" + js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // evaluateJavascript reports an undefined or null result as the text null, so
                    // a function that returns nothing shows no toast.
                    if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                        Toast.makeText(mContext, value, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * android 4.4 以下调用js方法
     *
     * @param js js方法
     */
    private void androidCallJsKITKATSmaller(final String js, final String value) {
        // Posting queues the load on the WebView's UI thread, so callers on other threads can use
        // this path.
        mWebView.post(() -> {
            // Example: js appCallJS and value a'b give javascript:appCallJS('a\'b'). Backslashes
            // are doubled before quotes are escaped; in the other order, the backslashes added for
            // the quotes would be doubled too.
            if (TextUtils.isEmpty(value)) {
                mWebView.loadUrl("javascript:" + js);
            } else {
                // 转义参数，使其作为JS字符串字面量传入
                mWebView.loadUrl("javascript:" + js + "(" + "'" + value.replace("\\", "\\\\").replace("'", "\\'") + "'" + ")");
            }
        });
    }

    private void setWebChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
                                        @Override
                                        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                                            AlertDialog.Builder b = new AlertDialog.Builder(mContext);
                                            b.setTitle("Alert");
                                            b.setMessage(message);
                                            b.setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm());
                                            b.setCancelable(false);
                                            b.create().show();
                                            // Returning true tells the WebView this code handles
                                            // the alert. The dialog cannot be cancelled, so
                                            // result.confirm() on OK is what lets the page's
                                            // script continue.
                                            return true;
                                        }
                                    }
        );
    }

    /**
     * APP调用JS方法 appCallJS
     */
    public void callJsLinkJs(String callMethod) {
        // An empty callMethod takes the no-parameter path and evaluates the bare text appCallJS
        // without a call.
        AndroidCallJsUtils.this.androidCallJs("appCallJS", callMethod);
    }


}
