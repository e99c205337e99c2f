package com.jallalor.mds.sdk.base;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 基础presenter
 */
public abstract class BasePresenter {

    /**
     * One thread per available processor. Tasks beyond that wait in the pool's queue.
     */
    protected final ExecutorService mThreadPool = newIdleTimeoutPool(Runtime.getRuntime().availableProcessors());
    protected OkHttpRequest mOkHttpRequest = OkHttpRequest.getInstance();

    /**
     * A pool of at most {@code n} threads, run in order of submission, whose idle threads end
     * after 60 s, so a discarded presenter leaves no live thread behind.
     */
    public static ExecutorService newIdleTimeoutPool(int n) {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(n, n, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    protected Context mContext;

    /**
     * Returns false only for the codes that require logging in again: 20021, 53006 and 53014. A
     * null or empty code counts as still logged in.
     */
    protected boolean checkLogin(String code) {
        if (!TextUtils.isEmpty(code)) {
            // 需要重新登录的返回码
            switch (code) {
                case "20021":
                    return false;
                case "53006":
                    return false;
                case "53014":
                    return false;
            }
        }
        return true;
    }

    /**
     * Nothing is reported when view is null. A null response is reported as empty data. Other
     * failures show the message with the result code in brackets.
     */
    protected void callbackRspFailure(BaseRsp baseRsp, ISpBaseView view) {
        if (null != view) {
            if (null != baseRsp) {
                if (!checkLogin(baseRsp.result)) {
                    view.loginOut("登录过期，请重新登录");
                } else {
                    view.serverErr(String.format("%s(%s)", baseRsp.message, baseRsp.result));
                }
            } else {
                view.serverErr("返回空数据");
            }
        }
    }


    protected void requestError(Throwable t, ISpBaseView view) {
        if (null != view) {
            view.serverErr("网络请求异常，请重试！");
        }
    }

}
