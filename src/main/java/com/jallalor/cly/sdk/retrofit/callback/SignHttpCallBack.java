/*
 * Variant of HttpCallBack whose onNext does not check isOk. Result 1111 or "1010" posts a
 * "tokenError" event and calls onErrors. Every other result registers the push tag and alias for
 * the current user and sn, then calls onResponse. Subscribe, complete and error handling repeat
 * the parent's behaviour.
 */
package com.jallalor.cly.sdk.retrofit.callback;

import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.constants.Constants;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.jpush.util.JPushUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class SignHttpCallBack<M extends BaseBean> extends HttpCallBack<M> implements Observer<M> {

    public abstract void onResponse(M m);

    public abstract void onErrors(String result, String msg);

    /**
     * 请求开始前回调
     */
    @Override
    public void onBefore(Disposable disposable) {
    }

    /**
     * 请求结束后回调
     */
    @Override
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
        // Unlike the parent, TOKEN_ERROR_2222 is not checked here; it falls through to the success
        // branch.
        if (Constants.TOKEN_ERROR_1111.equals(m.getResult())) {//token过期
            EventBus.getDefault().post(EvenTag.build("tokenError", m.getResult()));
            onErrors(m.getResult(), m.getMessage());
        } else if ("1010".equals(m.getResult())) {
            EventBus.getDefault().post(EvenTag.build("tokenError", m.getResult()));
            onErrors(m.getResult(), m.getMessage());
        } else {
            //推送注册标签别名
            String user = ClySDK.getInstance().getUser();
            String sn = ClySDK.getInstance().getSn();
            // Push registration runs before onResponse, so it has already happened when the
            // subclass handles the response.
            JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(), user, sn);
            onResponse(m);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            JbtOkHttpLogger.d(""+e.getMessage());
        }
        // Every throwable, null included, is reported as code "-9999".
        onErrors("-9999", "网络错误");
    }
}
