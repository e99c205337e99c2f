/*
 * Fetches a bid's tracking entries by subscribing API_STORE.getOrderTrackingInfo with the caller's
 * map. OrderTrackPresenter is the shown caller, and it only forwards the outcome to its view.
 */
package com.jallalor.bid.activity.service.common.module;

import com.jallalor.cly.sdk.bean.order.GetOrderTrackingResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Tracking entries of a bid (ims.bid.bidding.tracking.base). Replies that are not ok end in onErrors.
 */
public class OrderTrackModule extends BaseModel {
    public OrderTrackModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void getOrderTrackingInfo(WeakHashMap<String, Object> map, final ModelCallBack<GetOrderTrackingResponse> modelCallBack) {
        toSubscribe(API_STORE.getOrderTrackingInfo(map), new HttpCallBack<GetOrderTrackingResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(GetOrderTrackingResponse response) {
                // Because this check filters out rejected replies, OrderTrackPresenter can pass
                // every onSuccess straight to the view. A rejected reply reaches it as onErrors
                // with the result_code and message.
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }
}
