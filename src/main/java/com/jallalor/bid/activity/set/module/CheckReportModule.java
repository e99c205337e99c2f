/*
 * Wraps two remote calls, one for a report detail and one for a vehicle list, and turns their HTTP
 * callbacks into calls on the caller's ModelCallBack. Each request goes through the inherited
 * toSubscribe, which also receives the lifecycle subject this module was built with. An error's
 * code and message are passed through unchanged.
 */
package com.jallalor.bid.activity.set.module;

import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class CheckReportModule extends BaseModel {

    public CheckReportModule(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(lifecycle);
    }

    public void getReportDetail(final WeakHashMap<String, Object> paramMap, final ModelCallBack<GetDetailResponse> modelCallBack) {
        toSubscribe(API_STORE.getReportDetail(paramMap), new HttpCallBack<GetDetailResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(GetDetailResponse response) {
                // A null response reaches neither onSuccess nor onErrors, so the caller hears
                // nothing back for that request.
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

    public void getVehicleList(final WeakHashMap<String, Object> paramMap, final ModelCallBack<VehicleListResponse> modelCallBack) {
        toSubscribe(API_STORE.getVehicleList(paramMap), new HttpCallBack<VehicleListResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(VehicleListResponse response) {
                // Same null rule as the report detail: only a non-null vehicle list response is
                // passed on.
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });

    }

}
