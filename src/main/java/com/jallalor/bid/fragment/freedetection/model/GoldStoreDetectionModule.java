/*
 * Wraps the two store-detection requests for the presenter: each method hands a call built from
 * API_STORE to the inherited toSubscribe together with an HttpCallBack, then relays the outcome to
 * the caller's ModelCallBack. Errors are forwarded untouched, and a response body is passed on
 * only when it is non-null, so a null body reaches neither onSuccess nor onErrors.
 */
package com.jallalor.bid.fragment.freedetection.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * DESC: 1.获取免费检测门店列表，2.提交门店免费检测
 */
public class GoldStoreDetectionModule extends BaseModel {
    
    /**
     * The lifecycle subject is passed straight to BaseModel; this class keeps no copy of its own.
     */
    public GoldStoreDetectionModule(PublishSubject<ActivityLifeCycleEvent> observable) {
        super(observable);
    }

    //获取免费检测门店
    public void getFreeCheckShops(WeakHashMap<String, Object> data, final ModelCallBack<GoldShopsModelParent> modelCallBack){
        toSubscribe(API_STORE.getFreeCheckShops(data), new HttpCallBack<GoldShopsModelParent>() {
            @Override
            public void onErrors(String httpCode, String errorMsg) {
                modelCallBack.onErrors(httpCode, errorMsg);
            }

            @Override
            public void onResponse(GoldShopsModelParent goldShopsParent) {
                // A null list response is dropped silently, so the caller gets no callback at all
                // for it.
                if(null != goldShopsParent){
                    modelCallBack.onSuccess(goldShopsParent);
                }
            }
        });
    }

    /**
     * 提交免费检测订单
     */
    public void goldStoreFreeChck(WeakHashMap<String, Object> data, final ModelCallBack<BaseBean> modelCallBack){
        toSubscribe(API_STORE.goldStoreFreeChck(data), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String httpCode, String errorMsg) {
                modelCallBack.onErrors(httpCode, errorMsg);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if(null != baseBean){
                    modelCallBack.onSuccess(baseBean);
                }
            }
        });
    }

}
