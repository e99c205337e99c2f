/*
 * Loads one shop's quote through RepairOrderModule.quotedPriceDetail and reports both outcomes
 * through the single quotedPriceDetailsResult callback.
 */
package com.jallalor.bid.activity.service.repair.presenter;

import com.jallalor.bid.activity.service.repair.model.RepairOrderModule;
import com.jallalor.bid.activity.service.repair.view.RepairOfferDetailView;
import com.jallalor.cly.sdk.bean.service.GetOfferDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * One shop's quote on a repair bid.
 */
public class RepairOfferDetailPresenter extends BasePresenter<RepairOfferDetailView, RepairOrderModule> {
    public RepairOfferDetailPresenter(RepairOfferDetailView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public RepairOrderModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new RepairOrderModule(lifecycleSubject);
    }

    public void quotedPriceDetail(WeakHashMap<String, Object> map) {
        mModel.quotedPriceDetail(map, new ModelCallBack<GetOfferDetailsResponse>() {
            @Override
            public void onSuccess(GetOfferDetailsResponse response) {
                if (mView == null) return;
                // Success passes true, the server's message and the response.
                mView.quotedPriceDetailsResult(true, response.getMessage(), response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                // On failure the response argument is null, so the view must check the flag before
                // reading it; the error code is dropped.
                mView.quotedPriceDetailsResult(false, msg, null);
            }
        });
    }
}
