/*
 * Wraps three server calls, each with the same pattern: send the map, then turn the reply into a
 * ModelCallBack outcome. A transport failure is passed on as it arrived. A reply that arrives but
 * is not ok goes to onErrors with its result code and message. Only ok replies reach onSuccess.
 * This lets presenters treat server-side and network failures through one path.
 */
package com.jallalor.bid.activity.common.pay.model;

import com.jallalor.cly.sdk.bean.pay.AliPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Order price (ims.bid.order.user.price) and the pay orders (ims.bid.order.user.aliPay / weChatPay). Replies that are not ok end in onErrors.
 */
public class CommonPayModule extends BaseModel {
    public CommonPayModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * The price request. Its reply type carries the repay details that CommonPayPresenter
     * extracts.
     */
    public void getOrderPriceInfo(WeakHashMap<String, Object> map, final ModelCallBack<OrderPriceResponse> modelCallBack) {
        toSubscribe(API_STORE.getOrderPriceInfo(map), new HttpCallBack<OrderPriceResponse>() {
            @Override
            public void onErrors(String code, String message) {
                // The HttpCallBack code and message pass through unchanged.
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(OrderPriceResponse response) {
                // Each reply that reaches onResponse ends in exactly one call on modelCallBack.
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    // The server's own result code and message go out, so callers can tell them
                    // apart from transport errors.
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * Same pattern as the price request, for the Alipay order.
     */
    public void payAli(WeakHashMap<String, Object> map, final ModelCallBack<AliPayMaintainOrderFormParent> modelCallBack) {
        toSubscribe(API_STORE.payAli(map), new HttpCallBack<AliPayMaintainOrderFormParent>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(AliPayMaintainOrderFormParent response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * Same pattern again, for the WeChat order.
     */
    public void payWeChat(WeakHashMap<String, Object> map, final ModelCallBack<WeiXinPayMaintainOrderFormParent> modelCallBack) {
        toSubscribe(API_STORE.payWeChat(map), new HttpCallBack<WeiXinPayMaintainOrderFormParent>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(WeiXinPayMaintainOrderFormParent response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }
}
