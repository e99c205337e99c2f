/*
 * Fetches one quote's details through OfferDetailModel and reports a success flag, a message and a
 * CarInsuranceOfferInfo to the view.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.OfferDetailModel;
import com.jallalor.bid.activity.service.insurance.view.OfferDetailView;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOfferDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * One company's insurance quote.
 */
public class OfferDetailPresenter extends BasePresenter<OfferDetailView, OfferDetailModel> {
    public OfferDetailPresenter(OfferDetailView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    /**
     * Builds an OfferDetailModel, not an InsuranceModule, from the lifecycle subject given.
     */
    @Override
    public OfferDetailModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new OfferDetailModel(lifecycleSubject);
    }

    /**
     * Success passes response.getData() as the offer info. Failure passes the error message with
     * null, so the view must check the flag before using the data. A null mView drops either
     * result.
     */
    public void insuranceQuotedPriceDetails(WeakHashMap<String, Object> map) {
        mModel.insuranceQuotedPriceDetails(map, new ModelCallBack<GetInsuranceOfferDetailsResponse>() {
            @Override
            public void onSuccess(GetInsuranceOfferDetailsResponse response) {
                if (mView == null) return;
                mView.insuranceQuotedPriceDetailsResult(true, response.getMessage(), response.getData());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.insuranceQuotedPriceDetailsResult(false, msg, null);
            }
        });
    }
}
