/*
 * Adds three pile and shop requests to the GoldStoreModule it extends. Each method hands the
 * caller's map to the matching API_STORE call through toSubscribe and relays the outcome. Whatever
 * HttpCallBack reports as an error goes to onErrors with its code and message, and any reply goes
 * to onSuccess unchecked. The collect and free-check calls return a bare BaseBean, so only its
 * result fields tell whether they worked.
 */
package com.jallalor.bid.activity.map.module;

import com.jallalor.bid.activity.service.goldstore.module.GoldStoreModule;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.detection.DetectPileListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * The map of detection piles and shops: the piles near a point, marking one as favourite and booking a free detection;
 * the shop list is the gold store module's. Every reply goes to onSuccess; the presenter checks isOk.
 */
public class GoldMapModule extends GoldStoreModule {
    public GoldMapModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * The response is passed on whole, with no filtering or empty check, so an empty pile list
     * still counts as success.
     */
    public void detectPileList(WeakHashMap<String, Object> map, final ModelCallBack<DetectPileListResponse> modelCallBack) {
        toSubscribe(API_STORE.detectPileList(map), new HttpCallBack<DetectPileListResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(DetectPileListResponse response) {
                modelCallBack.onSuccess(response);
            }
        });
    }

    /**
     * Uses the generic BaseBean reply, so callers learn the outcome only from its result code and
     * message.
     */
    public void collectionPile(WeakHashMap<String, Object> map, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.collectionPile(map), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean response) {
                modelCallBack.onSuccess(response);
            }
        });
    }

    /**
     * Same relay as collectionPile, typed to BaseBean.
     */
    public void goldStoreFreeChck(WeakHashMap<String, Object> map, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.goldStoreFreeChck(map), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean response) {
                modelCallBack.onSuccess(response);
            }
        });
    }
}
