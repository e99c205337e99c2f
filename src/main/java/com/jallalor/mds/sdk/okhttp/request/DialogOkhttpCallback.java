/*
 * Adds a non-cancelable progress dialog to the request lifecycle: onRequestBefore queues show on
 * the main thread, and the dialog is taken down either by the dismiss queued from
 * onRequestComplete or directly in onRequestFailure, which OkHttpRequest already delivers on the
 * main thread. Because show and dismiss go through the same main-looper Handler, a dismiss posted
 * later runs after the show.
 */
package com.jallalor.mds.sdk.okhttp.request;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** A SimpleOkHttpCallback that shows a progress dialog with the given text while the request runs. */
public abstract class DialogOkhttpCallback<T> extends SimpleOkHttpCallback<T> {
    private final String mMessage;
    private ProgressDialog mDialog;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public DialogOkhttpCallback(Context context, String message) {
        super(context);
        this.mMessage = message;
    }

    @Override
    public boolean onRequestBefore(Request request) {
        mHandler.post(this::show);
        return true;
    }

    @Override
    public void onRequestComplete(Response response) {
        mHandler.post(this::dismissDialog);
    }

    @Override
    public void onRequestFailure(Request request, IOException e) {
        dismissDialog();
        super.onRequestFailure(request, e);
    }

    private void show() {
        // Only an Activity that is not finishing can host the dialog; otherwise mDialog stays null
        // and the later dismiss does nothing.
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) return;
        mDialog = new ProgressDialog(mContext);
        mDialog.setMessage(mMessage == null || mMessage.isEmpty() ? "请稍候..." : mMessage);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    protected void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        mDialog = null;
    }
}
