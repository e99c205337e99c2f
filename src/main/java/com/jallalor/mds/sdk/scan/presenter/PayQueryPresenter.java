package com.jallalor.mds.sdk.scan.presenter;

import android.os.Handler;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.RspPayQuery;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Polls a payment's status until it is paid, expired or fails, and reports the outcome through
 * IPayQueryCallback. payQuery runs one query on its own cached thread pool. A successful response
 * goes to handlePayStatusResult, which on "unpaid" schedules another payQuery one second later
 * through mHandler. cancelPay sets isCancel and removes the pending runnable, which stops the
 * loop. Every payQuery call resets isCancel, and the paid and expired statuses call cancelPay
 * before their callback.
 */
public class PayQueryPresenter {
    private IPayQueryCallback mCallback;
    /**
     * Delay in milliseconds between one "unpaid" answer and the next query.
     */
    private static final int WAIT_PAY_RESULT_TIME = 1000;
    private Gson mGson;
    /**
     * Holds the most recently scheduled poll so cancelPay can remove it; each "unpaid" answer
     * replaces it.
     */
    private Runnable mRunnable;
    private final Handler mHandler;
    private final ExecutorService mThreadPool;
    private boolean isCancel;

    public PayQueryPresenter(IPayQueryCallback callback) {
        isCancel = false;
        mCallback = callback;
        mThreadPool = Executors.newCachedThreadPool();
        // The no-argument Handler binds to the constructing thread's Looper, so the presenter must
        // be created on a thread that has one, and delayed polls start on that thread.
        mHandler = new Handler();
    }

    public void payQuery(final String pay, final long createTime) {
        // Clearing the flag lets polling restart after cancelPay; any call to payQuery re-enables
        // the loop.
        isCancel = false;
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                VinUtils.payQuery(pay, createTime, new BaseOkHttpCallback<RspPayQuery>() {
                    @Override
                    public void onRequestFailure(Request request, IOException e) {
                        mCallback.onPayQueryFailure("查询支付失败");
                    }

                    @Override
                    public void onSuccess(Response response, RspPayQuery rspPayQuery) {
                        // A null or unsuccessful body counts as a failure and schedules nothing,
                        // so polling ends there.
                        if (rspPayQuery != null && rspPayQuery.isSuccess()) {
                            handlePayStatusResult(pay, createTime, rspPayQuery);
                        } else {
                            mCallback.onPayQueryFailure("查询支付错误");
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        mCallback.onPayQueryFailure("查询支付错误");
                    }

                    @Override
                    public void onTokenError(Response response, int errorCode) {
                        mCallback.onPayQueryFailure("Token错误");
                    }

                    @Override
                    public boolean onRequestBefore(Request request) {
                        return true;
                    }

                    @Override
                    public void onRequestComplete(Response response) {

                    }
                });
            }
        });
    }

    public void cancelPay() {
        isCancel = true;
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.removeMessages(0);
        }
    }

    private void handlePayStatusResult(final String pay, final long createTime, RspPayQuery rspPayQuery) {
        // paid(支付成功) pay-expire(支付超时) unpaid(待支付)
        String payStatus = rspPayQuery.getStatus();
        LogUtil.de("TAG", "支付状态 : " + payStatus);
        // Statuses other than the three named ones report "支付错误" and end polling by scheduling
        // nothing, without calling cancelPay.
        switch (payStatus) {
            case "paid":
                cancelPay();
                mCallback.onPayQuerySuccess(rspPayQuery);
                break;
            case "pay-expire":
                cancelPay();
                mCallback.onPayQueryTimeOut();
                break;
            case "unpaid":
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The flag is checked when the runnable fires, so a cancelPay made after
                        // scheduling still stops the next query.
                        if (!isCancel)
                            payQuery(pay, createTime);
                    }
                };
                // Example: a query that returns "unpaid" at t=0 posts the next payQuery for about
                // t=1000 ms; that call hands the request to the pool again.
                mHandler.postDelayed(mRunnable, WAIT_PAY_RESULT_TIME);
                break;
            default:
                mCallback.onPayQueryFailure("支付错误");
                break;
        }
    }

}
