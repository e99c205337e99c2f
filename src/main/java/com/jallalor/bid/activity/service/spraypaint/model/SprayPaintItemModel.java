/*
 * Fetches the sub-items a business offers for metal and paint work, taking the request parameters
 * as a ready-made map. Unlike the other spray models, it checks the response's isOk flag before
 * reporting success.
 */
package com.jallalor.bid.activity.service.spraypaint.model;

import com.jallalor.cly.sdk.bean.spray.MetalBusinessServiceResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class SprayPaintItemModel extends BaseModel {

    public SprayPaintItemModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    public void metalBusinessService(WeakHashMap<String, Object> params, final ModelCallBack<MetalBusinessServiceResponse> callBack){
        toSubscribe(API_STORE.metalBusinessService(params), new HttpCallBack<MetalBusinessServiceResponse>() {
            @Override
            public void onErrors(String errorCode, String message) {
                callBack.onErrors(errorCode,message);
            }

            @Override
            public void onResponse(MetalBusinessServiceResponse response) {
                // A null response reaches neither callback, so the caller hears nothing back for
                // it.
                if (response!=null){
                    if (response.isOk()){
                        callBack.onSuccess(response);
                    }else {
                        // A response that is not ok is turned into an error using its result_code
                        // and message, so SprayPaintItemPresenter only sees ok responses in
                        // onSuccess.
                        callBack.onErrors(response.getResult_code(),response.getMessage());
                    }
                }
            }
        });
    }
}
