/*
 * Adapts the start-banner request to the ModelCallBack style. getStartBanner hands the API_STORE
 * call to toSubscribe with an HttpCallBack that forwards each outcome unchanged.
 */
package com.jallalor.bid.activity.main.model;

import com.jallalor.bid.activity.sign.module.SignInModule;
import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * The start page advertisement (ims.bid.certified.getStartPageAdvertisement); the token check
 * (reSignIn) is the sign-in module's.
 */
public class BannerModel extends SignInModule {
    public BannerModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * Nothing checks the reply here. Any response that reaches onResponse, whatever its result
     * code, goes to onSuccess, so the caller must judge it.
     */
    public void getStartBanner(WeakHashMap<String, Object> map, final ModelCallBack<AdvertisementStartPageResponse> modelCallBack) {
        toSubscribe(API_STORE.getStartBanner(map), new HttpCallBack<AdvertisementStartPageResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(AdvertisementStartPageResponse response) {
                modelCallBack.onSuccess(response);
            }
        });
    }
}
