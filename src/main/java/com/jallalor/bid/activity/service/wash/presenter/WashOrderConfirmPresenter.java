/*
 * Forwards the order confirmation screen's two requests to WashOrderConfirmModule and reports each
 * outcome to WashOrderConfirmView through one result method per request, with a success flag, a
 * message and the data. createModel builds the model from the lifecycle subject it is handed.
 * Every callback returns early when mView is null, so answers that arrive after the view is gone
 * are dropped.
 */
package com.jallalor.bid.activity.service.wash.presenter;

import com.jallalor.bid.activity.service.wash.WashOrderConfirmView;
import com.jallalor.bid.activity.service.wash.module.WashOrderConfirmModule;
import com.jallalor.cly.sdk.bean.wash.BusinessCard;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Car wash order confirmation: the shop's wash cards and creating the order.
 */
public class WashOrderConfirmPresenter extends BasePresenter<WashOrderConfirmView, WashOrderConfirmModule> {
    public WashOrderConfirmPresenter(WashOrderConfirmView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public WashOrderConfirmModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new WashOrderConfirmModule(lifecycleSubject);
    }

    /**
     * The parameter map goes to the model untouched. Success reports an empty message with the
     * BusinessCard, and failure reports the server message with a null card; the error code is not
     * passed on.
     */
    public void carWashCard(WeakHashMap<String, Object> map) {
        mModel.carWashCard(map, new ModelCallBack<BusinessCard>() {
            @Override
            public void onSuccess(BusinessCard response) {
                if (mView == null) return;
                mView.carWashCardResult(true, "", response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.carWashCardResult(false, msg, null);
            }
        });
    }

    /**
     * Works the same way as carWashCard: on success the String the model delivers is passed on as
     * the third argument, and on failure null is.
     */
    public void createWashOrder(WeakHashMap<String, Object> map) {
        mModel.createWashOrder(map, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null) return;
                mView.createWashOrderResult(true, "", response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.createWashOrderResult(false, msg, null);
            }
        });
    }
}
