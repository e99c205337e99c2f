/*
 * Wraps the two city network calls in a model tied to the activity lifecycle subject. Each method
 * builds a request from the caller's parameter map, hands it to toSubscribe, and reduces the reply
 * to one of two outcomes on the caller's ModelCallBack. A transport failure and a reply whose
 * isOk() is false both end in onErrors, so callers only see onSuccess with an accepted response.
 */
package com.jallalor.bid.activity.city.model;

import com.jallalor.cly.sdk.bean.city.AreaByCityResponse;
import com.jallalor.cly.sdk.bean.city.CityListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * 描    述: 获取城市数据
 */
public class CityInfoModule extends BaseModel {

    public CityInfoModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 获取城市数据
     *
     * @param params
     * @param modelCallBack
     */
    public void getCityInfo(WeakHashMap<String, Object> params, final ModelCallBack<CityListResponse> modelCallBack) {
        // The request is built from API_STORE with the map exactly as given; the caller fills in
        // the keys, for example the method name and lastTime set by the picker activity.
        toSubscribe(API_STORE.getCityInfo(params), new HttpCallBack<CityListResponse>() {
            @Override
            public void onErrors(String resultCode, String errorInfo) {
                modelCallBack.onErrors(resultCode, errorInfo);
            }

            @Override
            public void onResponse(CityListResponse cityInfoResponse) {
                // A reply can arrive without a transport error yet still be rejected. In that case
                // its own result code and message are forwarded as an error, so onSuccess only
                // ever receives responses whose isOk() is true.
                if (cityInfoResponse.isOk()) {
                    modelCallBack.onSuccess(cityInfoResponse);
                } else {
                    modelCallBack.onErrors(cityInfoResponse.getResult(), cityInfoResponse.getMessage());
                }
            }
        });
    }

    /**
     * 根据城市获取城区
     *
     * @param params
     * @param modelCallBack
     */
    public void getAreaByCityInfo(WeakHashMap<String, Object> params, final ModelCallBack<AreaByCityResponse> modelCallBack){
        // This has the same shape as getCityInfo, but for the districts of a city: transport
        // errors and rejected replies both go to onErrors.
        toSubscribe(API_STORE.getAreaByCityInfo(params), new HttpCallBack<AreaByCityResponse>() {
            @Override
            public void onErrors(String resultCode, String errorInfo) {
                modelCallBack.onErrors(resultCode, errorInfo);
            }

            @Override
            public void onResponse(AreaByCityResponse next) {
                if (next.isOk()) {
                    modelCallBack.onSuccess(next);
                } else {
                    modelCallBack.onErrors(next.getResult(), next.getMessage());
                }
            }
        });

    }

}
