/*
 * Carries out the device requests for the SN binding screen. Fault-report negotiation, SN/4G
 * binding and SN unbinding go through BaseModel.toSubscribe with API_STORE calls, while 4G binding
 * posts a form with RxHttp directly. Replies reach the ModelCallBack that SnBoundPresenter
 * supplies, either as onSuccess for a non-null body or as onErrors with a code and a message.
 */
package com.jallalor.bid.activity.mine.bound.model;

import android.util.Log;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.report.CheckSelfRecords;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.jallalor.common.configurations.ServerAddress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

import rxhttp.wrapper.param.RxHttp;

public class SnBoundModel extends BaseModel {

    public SnBoundModel(PublishSubject<ActivityLifeCycleEvent> publishSubject) {
        super(publishSubject);
    }

    /**
     * 发起故障报告协商
     *
     * @param params
     * @param modelCallBack
     */
    public void jxzFaultReport(WeakHashMap<String, Object> params, final ModelCallBack<CheckSelfRecords> modelCallBack) {
        toSubscribe(API_STORE.jxzFaultReport(params), new HttpCallBack<CheckSelfRecords>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(CheckSelfRecords checkSelfRecords) {
                // Same null rule as the bind methods: a null CheckSelfRecords reaches neither
                // callback.
                if (checkSelfRecords != null) {
                    modelCallBack.onSuccess(checkSelfRecords);
                }
            }
        });
    }

    /**
     * sn/4G绑定接口
     *
     * @param params
     * @param modelCallBack
     */
    public void boundClyDevice(WeakHashMap<String, Object> params, final ModelCallBack<BaseBean> modelCallBack) {
        // Same as BindCly2gModel.boundClyDevice. SnBoundPresenter uses this copy for both SN
        // binding and bind reset.
        toSubscribe(API_STORE.boundClyDevice(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null) {
                    modelCallBack.onSuccess(baseBean);
                }
            }
        });
    }

    /**
     * sn 解绑接口
     *
     * @param params
     * @param modelCallBack
     */
    public void unBoundClyDevice(WeakHashMap<String, Object> params, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.unBoundClyDevice(params), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                // A null body is dropped here as well, so SnBoundPresenter.unBoundClyDevice only
                // sees non-null beans or an error code.
                if (baseBean != null) {
                    modelCallBack.onSuccess(baseBean);
                }
            }
        });
    }

    /**
     * 4G 绑定接口
     *
     * @param params
     * @param back
     */
    public void boundCly4GDevice(WeakHashMap<String, Object> params, ModelCallBack<BaseBean> back) {
        // Skips toSubscribe and API_STORE. The params map becomes form fields, the reply is parsed
        // straight into BaseBean, and it is delivered on the Android main thread, so the callback
        // may update views.
        RxHttp.postForm(ServerAddress.url("http://203.0.113.25:30892/v1"))
                .add(params)
                .asObject(BaseBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> {
                    Log.e("TAG", " boundCly4G : " + baseBean);
                    if (baseBean != null) {
                        back.onSuccess(baseBean);
                    }
                }, throwable -> {//失败回调
                    Log.e("TAG", " boundCly4G : " + throwable);
                    // Any throwable from the chain is reported as code "-9999" with the
                    // throwable's text as the message. This includes a network failure, a parse
                    // failure, or an exception thrown inside the success lambda. CLYResponseCode
                    // maps "-9999" to its network-error entry.
                    back.onErrors("-9999", throwable + "");
                });
    }

    /**
     * 4G 解绑接口
     *
     * @param params
     * @param modelCallBack
     */
    public void unBoundCly4GDevice(WeakHashMap<String, Object> params, final ModelCallBack<BaseBean> modelCallBack) {
    }
}
