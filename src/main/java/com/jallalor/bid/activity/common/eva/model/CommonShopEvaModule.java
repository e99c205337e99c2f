/*
 * Fetches a shop's evaluation list through the inherited toSubscribe call and reports the outcome
 * to a ModelCallBack. Server errors are passed on with their code and message, and a non-null
 * response goes to onSuccess. The lifecycle subject given to the constructor is handed straight to
 * BaseModel.
 */
package com.jallalor.bid.activity.common.eva.model;

import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class CommonShopEvaModule extends BaseModel {

    public CommonShopEvaModule(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    /**
     * The map carries the request parameters exactly as the caller built them; nothing is added or
     * checked here before the request is sent.
     */
    public void getShopEva(WeakHashMap<String, Object> map, final ModelCallBack<CommentEvaListResponse> modelCallBack) {
        toSubscribe(API_STORE.getShopEva(map), new HttpCallBack<CommentEvaListResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(CommentEvaListResponse response) {
                if (response != null) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }
}
