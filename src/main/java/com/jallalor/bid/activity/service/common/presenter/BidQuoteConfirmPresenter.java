/*
 * Drives the quote confirmation screen through RepairOrderModule, which createModel supplies as
 * mModel. Each public method sends one request and maps both of its callbacks onto a single Result
 * method of BidQuoteConfirmView with a success flag, so the view handles success and failure in
 * one place. Nothing is kept between calls. The screen decides when to load the confirmation data
 * and when to create the order.
 */
package com.jallalor.bid.activity.service.common.presenter;

import com.jallalor.bid.activity.service.common.view.BidQuoteConfirmView;
import com.jallalor.bid.activity.service.repair.model.RepairOrderModule;
import com.jallalor.cly.sdk.bean.service.ConfirmOrderResponse;
import com.jallalor.cly.sdk.bean.service.CreateOrderResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Confirming a quote: the order's confirmation data (ims.bid.order.user.confirm) and creating the order (ims.bid.order.user.create).
 */
public class BidQuoteConfirmPresenter extends BasePresenter<BidQuoteConfirmView, RepairOrderModule> {
    public BidQuoteConfirmPresenter(BidQuoteConfirmView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public RepairOrderModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new RepairOrderModule(lifecycleSubject);
    }

    public void getUserConfirmData(WeakHashMap<String, Object> map) {
        mModel.getUserConfirmData(map, new ModelCallBack<ConfirmOrderResponse>() {
            @Override
            public void onSuccess(ConfirmOrderResponse response) {
                // The reply can arrive when no view is held; the result is then dropped instead of
                // being sent to a null view.
                if (mView == null) return;
                mView.getUserConfirmDataResult(true, response.getMessage(), response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.getUserConfirmDataResult(false, msg, null);
            }
        });
    }

    public void bidQuoteUserCreate(WeakHashMap<String, Object> map) {
        mModel.bidQuoteUserCreate(map, new ModelCallBack<CreateOrderResponse>() {
            @Override
            public void onSuccess(CreateOrderResponse response) {
                if (mView == null) return;
                // Only getData, the created order's String data, goes to the view along with the
                // reply's message. On failure that argument is null and msg holds the error text.
                mView.bidQuoteUserCreateResult(true, response.getMessage(), response.getData());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.bidQuoteUserCreateResult(false, msg, null);
            }
        });
    }
}
