/*
 * Wraps four backend requests for the wash and beauty screens, and each one follows the same
 * shape. The caller's parameter map is passed to an API_STORE call, which BaseModel's toSubscribe
 * runs. An HttpCallBack then translates the outcome into the caller's ModelCallBack. Transport
 * failures go straight to onErrors. A response that arrives but reports isOk() false is also
 * turned into onErrors, using its own code and message, so callers see onSuccess only for
 * responses that report success. The methods share no state and can be called in any order.
 */
package com.jallalor.bid.activity.service.wash.module;

import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.wash.CommonTypeBeans;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBeans;
import com.jallalor.cly.sdk.bean.wash.WashBeautyTypeBeans;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class WashBeautyModule extends BaseModel {

    /**
     * Forwards the lifecycle subject to BaseModel; this class keeps no fields of its own.
     */
    public WashBeautyModule(PublishSubject<ActivityLifeCycleEvent> activityLifeCycleEventPublishSubject) {
        super(activityLifeCycleEventPublishSubject);
    }


    /**
     * Loads the shop list. When isOk() is false, the error code is read from getResult_code(),
     * whereas the other three requests here read getResult().
     */
    public void getWashBeautyShops(WeakHashMap<String, Object> map, final ModelCallBack<WashBeautyBeans> modelCallBack) {
        toSubscribe(API_STORE.getWashBeautyShops(map), new HttpCallBack<WashBeautyBeans>() {
            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(WashBeautyBeans response) {
                // A response that reached the client can still report failure, so it is converted
                // into an error instead of being handed to onSuccess.
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }


    /**
     * Loads the bulletin board. A response with isOk() false is reported through onErrors with
     * getResult() as the code.
     */
    public void getBulletinBoard(final WeakHashMap<String, Object> params,final  ModelCallBack<GetBulletinBoardResponse> callBack ) {
        toSubscribe(API_STORE.getBulletinBoard(params), new HttpCallBack<GetBulletinBoardResponse>() {
            @Override
            public void onErrors(String result_code, String message) {
                callBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(GetBulletinBoardResponse response) {
                if (response.isOk()) {
                    callBack.onSuccess(response);
                } else {
                    callBack.onErrors(response.getResult(),response.getMessage());
                }
            }
        });
    }

    /**
     * Loads the wash and beauty types, with the same isOk() check and getResult() as the error
     * code.
     */
    public void getWashBeautyTypes(WeakHashMap<String, Object> map, final ModelCallBack<WashBeautyTypeBeans> modelCallBack) {
        toSubscribe(API_STORE.getWashBeautyTypes(map), new HttpCallBack<WashBeautyTypeBeans>() {
            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(WashBeautyTypeBeans response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult(), response.getMessage());
                }
            }
        });
    }

    /**
     * Loads the common service item types. The whole response object, not an unwrapped part, is
     * passed to onSuccess.
     */
    public void getCommonServiceItemTypes(WeakHashMap<String, Object> map, final ModelCallBack<CommonTypeBeans> modelCallBack) {
        toSubscribe(API_STORE.getCommonServiceItemTypes(map), new HttpCallBack<CommonTypeBeans>() {
            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(CommonTypeBeans response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult(), response.getMessage());
                }
            }
        });
    }

}
