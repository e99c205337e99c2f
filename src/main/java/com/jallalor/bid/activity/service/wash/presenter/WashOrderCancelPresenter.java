/*
 * Sends a cancel request for a car wash order through WashOrderModule.cancelWashOrder and reports
 * the outcome through the view's single washOrderCancelResult callback. Success gives true and the
 * server's message, and failure gives false and the error message.
 */
package com.jallalor.bid.activity.service.wash.presenter;

import com.jallalor.bid.activity.service.wash.WashOrderCancelView;
import com.jallalor.bid.activity.service.wash.module.WashOrderModule;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Cancels a car wash order with the reason given (ims.bid.carwash.cancelOrder).
 */
public class WashOrderCancelPresenter extends BasePresenter<WashOrderCancelView, WashOrderModule> {
    public WashOrderCancelPresenter(WashOrderCancelView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public WashOrderModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new WashOrderModule(lifecycleSubject);
    }

    public void washOrderCancel(WeakHashMap<String, Object> map) {
        mModel.cancelWashOrder(map, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // A reply that arrives after mView became null is dropped; the error code never
                // reaches the view.
                if (mView == null) return;
                mView.washOrderCancelResult(true, response.getMessage());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.washOrderCancelResult(false, msg);
            }
        });
    }
}
