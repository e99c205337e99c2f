/*
 * Model for the detail screen of one quote. insuranceQuotedPriceDetails subscribes to a single
 * API_STORE call via toSubscribe and gives the caller either the whole
 * GetInsuranceOfferDetailsResponse or an error code and message.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOfferDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * One company's quote on an insurance bid (ims.bid.bidding.details.offer.base). Replies that are not ok end in onErrors.
 */
public class OfferDetailModel extends BaseModel {
    public OfferDetailModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void insuranceQuotedPriceDetails(WeakHashMap<String, Object> map, final ModelCallBack<GetInsuranceOfferDetailsResponse> modelCallBack) {
        toSubscribe(API_STORE.insuranceQuotedPriceDetails(map), new HttpCallBack<GetInsuranceOfferDetailsResponse>() {
            @Override
            public void onErrors(String code, String message) {
                // Transport failures arrive here and pass through with their code and message
                // unchanged.
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(GetInsuranceOfferDetailsResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    // For a reply that arrived but failed isOk, the server's result code and
                    // message take the place of a transport error. The caller handles both kinds
                    // through the same onErrors.
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }
}
