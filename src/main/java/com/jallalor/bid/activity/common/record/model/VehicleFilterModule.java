/*
 * Wraps two remote calls for the vehicle-model history, one to fetch the list and one to clear it,
 * and turns each reply into a single ModelCallBack outcome. Both methods pass the request
 * Observable from API_STORE to toSubscribe from BaseModel, which holds the lifecycle subject given
 * to the constructor. Transport errors, and replies whose isOk() is false, go to onErrors; OK
 * replies go to onSuccess.
 */
package com.jallalor.bid.activity.common.record.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.GetHistoryResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class VehicleFilterModule extends BaseModel {

    public VehicleFilterModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }


    /**
     * 获取历史车型记录
     */
    public void getHistoryRecord(WeakHashMap<String, Object> parameter, final ModelCallBack<GetHistoryResponse> modelCallBack) {
        // A reply that arrives but fails isOk() is reported through the same onErrors path as a
        // transport error, using the reply's result_code and message, so the caller handles one
        // failure route.
        toSubscribe(API_STORE.getHistoryRecord(parameter), new HttpCallBack<GetHistoryResponse>() {
            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(GetHistoryResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
            }
        });
    }


    /**
     * 清空历史车型记录
     */
    public void clearHistoryRecord(WeakHashMap<String, Object> parameter, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.clearHistoryRecord(parameter), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(BaseBean response) {
                // Here the error code is read with getResult() rather than getResult_code(), so
                // the codes passed to onErrors by the two methods come from different fields of
                // their replies.
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else
                    modelCallBack.onErrors(response.getResult(), response.getMessage());
            }
        });
    }


}
