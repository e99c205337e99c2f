/*
 * Turns the RxJava Observer events for a BaseBean response into success and error callbacks.
 * onSubscribe forwards to onBefore, onNext splits on isOk, onError reports any failure as result
 * "-9999", and onComplete forwards to onAfter. Because RxJava ends a stream with either onError or
 * onComplete, onAfter does not run after an error. Either of the two token error codes also posts
 * a "tokenError" EventBus event before onErrors is called.
 */
package com.jallalor.cly.sdk.retrofit.callback;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.constants.Constants;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.logger.JbtOkHttpLogger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class HttpCallBack<M extends BaseBean> implements Observer<M> {
    /**
     * 网络请求成功时回调
     *
     * @param t
     */
    public abstract void onResponse(M t);

    /**
     * 请求发生错误时回调
     *
     * @param result 錯誤 code
     * @param errMsg 错误信息
     */
    public abstract void onErrors(String result, String errMsg);

    /**
     * 请求开始前回调
     */
    public void onBefore(Disposable disposable) {
    }

    /**
     * 请求结束后回调
     */
    public void onAfter() {
    }

    @Override
    public void onComplete() {
        onAfter();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        onBefore(disposable);
    }

    @Override
    public void onNext(M m) {
        if (m.isOk()) {
            onResponse(m);
        } else {
            // Only these two result codes broadcast the event, and it is posted before onErrors
            // runs; other failed results go straight to onErrors.
            if (Constants.TOKEN_ERROR_1111.equals(m.getResult()) || Constants.TOKEN_ERROR_2222.equals(m.getResult())) {
                EventBus.getDefault().post(EvenTag.build("tokenError", m.getResult()));
            }
            onErrors(m.getResult(), m.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // A null throwable is allowed; the error is then reported without being logged.
        if (e != null) {
            JbtOkHttpLogger.d(""+e.getMessage());
        }
        // Every transport or stream error, whatever its cause, is reported with the same code and
        // message.
        onErrors("-9999", "网络错误");
    }
}
