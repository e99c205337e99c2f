/*
 * Backs the repair order confirm screen with two RepairOrderModule calls: orderConfim loads the
 * order shown for confirmation, and orderCreate submits it. Each outcome goes to its own view
 * method, and nothing is delivered once mView is null.
 */
package com.jallalor.bid.activity.service.repair.presenter;

import com.jallalor.bid.activity.service.repair.model.RepairOrderModule;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmView;
import com.jallalor.cly.sdk.bean.order.OrderConfimResponse;
import com.jallalor.cly.sdk.bean.service.CreateOrderResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Buying a service at a shop: the order to confirm, then creating it for payment.
 */
public class RepairOrderConfirmPresenter extends BasePresenter<RepairOrderConfirmView, RepairOrderModule> {
    public RepairOrderConfirmPresenter(RepairOrderConfirmView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public RepairOrderModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new RepairOrderModule(lifecycleSubject);
    }

    /**
     * Loads the confirm data; on failure the view receives both the code and the message.
     */
    public void orderConfim(WeakHashMap<String, Object> map) {
        mModel.orderConfim(map, new ModelCallBack<OrderConfimResponse>() {
            @Override
            public void onSuccess(OrderConfimResponse response) {
                if (mView == null) return;
                mView.getOrderConfirmResponseSuccess(response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.getOrderConfirmResponseErrors(code, msg);
            }
        });
    }

    /**
     * Submits the order; on success the view gets the CreateOrderResponse of the new order.
     */
    public void orderCreate(WeakHashMap<String, Object> map) {
        mModel.orderCreate(map, new ModelCallBack<CreateOrderResponse>() {
            @Override
            public void onSuccess(CreateOrderResponse response) {
                if (mView == null) return;
                mView.orderCommitResponseSuccess(response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                // Only the message is passed on failure; the code from the model is dropped here,
                // unlike in orderConfim.
                mView.orderCommitResponseErrors(msg);
            }
        });
    }
}
