/*
 * Fetches a bid's tracking through OrderTrackModule and forwards the outcome to OrderTrackView:
 * the whole response on success and only the message on failure. The error code is not passed on.
 */
package com.jallalor.bid.activity.service.common.presenter;

import com.jallalor.bid.activity.service.common.module.OrderTrackModule;
import com.jallalor.bid.activity.service.common.view.OrderTrackView;
import com.jallalor.cly.sdk.bean.order.GetOrderTrackingResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * The tracking of a bid.
 */
public class OrderTrackPresenter extends BasePresenter<OrderTrackView, OrderTrackModule> {
    public OrderTrackPresenter(OrderTrackView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public OrderTrackModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new OrderTrackModule(lifecycleSubject);
    }

    public void getOrderTrackingInfo(WeakHashMap<String, Object> map) {
        mModel.getOrderTrackingInfo(map, new ModelCallBack<GetOrderTrackingResponse>() {
            @Override
            public void onSuccess(GetOrderTrackingResponse response) {
                // A reply that arrives when no view is held is discarded. The module has already
                // filtered out rejected replies, so this success path needs no isOk check.
                if (mView == null) return;
                mView.getOrderTrackResultSuccess(response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.getOrderTrackResultErrors(msg);
            }
        });
    }
}
