/*
 * Provides the two requests behind wash order confirmation: looking up a wash card and creating an
 * order. Both pass the caller's map to API_STORE through BaseModel's toSubscribe. Both unwrap the
 * response first, so callers receive a BusinessCard or an order number rather than the raw
 * response. Transport failures are forwarded unchanged to onErrors.
 */
package com.jallalor.bid.activity.service.wash.module;

import com.jallalor.cly.sdk.bean.wash.BusinessCard;
import com.jallalor.cly.sdk.bean.wash.WashCardOrderComfirmResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderCreateResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class WashOrderConfirmModule extends BaseModel {

    public WashOrderConfirmModule(PublishSubject<ActivityLifeCycleEvent> activityLifeCycleEventPublishSubject) {
        super(activityLifeCycleEventPublishSubject);
    }


    /**
     * Success depends on whether the response carries a BusinessCard, not on a status flag. A
     * response without one is reported as an error with its result code and message.
     */
    public void carWashCard(WeakHashMap<String, Object> map, final ModelCallBack<BusinessCard> modelCallBack) {
        toSubscribe(API_STORE.carWashCard(map), new HttpCallBack<WashCardOrderComfirmResponse>() {
            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(WashCardOrderComfirmResponse response) {
                if (response.getBusinessCard() != null) {
                    modelCallBack.onSuccess(response.getBusinessCard());
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }


    /**
     * Any non-null response counts as success, and only its order number is handed on. The caller
     * therefore gets whatever getOrderNum() returns, including null.
     */
    public void createWashOrder(WeakHashMap<String, Object> requestMap, final ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.createWashOrder(requestMap), new HttpCallBack<WashOrderCreateResponse>() {
            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(WashOrderCreateResponse response) {
                if (response != null) {
                    modelCallBack.onSuccess(response.getOrderNum());
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }
}
