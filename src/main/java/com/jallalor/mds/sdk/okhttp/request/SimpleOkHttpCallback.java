/*
 * Supplies user-visible defaults for the three failure callbacks, each a short toast, and leaves
 * onSuccess to subclasses. OkHttpRequest posts these callbacks to the main thread, where showing a
 * Toast is allowed.
 */
package com.jallalor.mds.sdk.okhttp.request;

import android.content.Context;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** A callback that tells the user (toast) when the request fails, when a context is given. */
public abstract class SimpleOkHttpCallback<T> extends BaseOkHttpCallback<T> {
    /**
     * Null with the no-argument constructor, which turns every toast into a no-op.
     */
    protected Context mContext;

    public SimpleOkHttpCallback() {
    }

    public SimpleOkHttpCallback(Context context) {
        this.mContext = context;
    }

    protected void toast(String msg) {
        if (mContext != null) Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Response response, int errorCode, Exception e) {
        toast("服务器异常(" + errorCode + ")");
    }

    @Override
    public void onRequestFailure(Request request, IOException e) {
        toast("网络连接失败，请检查网络");
    }

    @Override
    public void onTokenError(Response response, int errorCode) {
        toast("登录已失效，请重新登录");
    }
}
