/*
 * Wraps three bidding API calls (detail fetch, cancellation and quote list) by passing each
 * API_STORE request to the inherited toSubscribe with an HttpCallBack, then translating the reply
 * into a ModelCallBack. Transport errors are forwarded unchanged to onErrors. A delivered response
 * goes to onSuccess only when isOk() is true; otherwise its result code and message are sent to
 * onErrors. The class holds no state of its own; the lifecycle subject from the constructor is
 * handed straight to BaseModel.
 */
package com.jallalor.bid.activity.service.common.module;

import com.jallalor.cly.sdk.bean.OfferListResponse;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.GetBiddingDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class BidServiceDetailModule extends BaseModel {

    public BidServiceDetailModule(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    /**
     * A non-ok body is reported through the same onErrors as a transport failure, so the caller
     * cannot tell a server-side refusal from a network error by the callback alone.
     */
    public void getPublishDetails(WeakHashMap<String, Object> map, ModelCallBack<GetBiddingDetailsResponse> modelCallBack) {
        toSubscribe(API_STORE.getPublishDetails(map), new HttpCallBack<GetBiddingDetailsResponse>() {
            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(GetBiddingDetailsResponse o) {
                if (o.isOk()) {
                    modelCallBack.onSuccess(o);
                } else {
                    modelCallBack.onErrors(o.getResult_code(), o.getMessage());
                }
            }
        });
    }

    /**
     * Same success/failure split as getPublishDetails, and the whole BiddingCancelResponse is
     * passed on when isOk() is true.
     */
    public void cancleBidding(WeakHashMap<String, Object> map, ModelCallBack<BiddingCancelResponse> modelCallBack) {
        toSubscribe(API_STORE.cancleBidding(map), new HttpCallBack<BiddingCancelResponse>() {
            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(BiddingCancelResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * The callback type differs from the response type here: only the data payload is handed on.
     * An ok response whose data is null is reported through onErrors with the response's own code
     * and message, so onSuccess never receives null.
     */
    public void quotedPriceList(WeakHashMap<String, Object> map,ModelCallBack<OfferListResponse.DataBean> modelCallBack) {
        toSubscribe(API_STORE.bidQuotedList(map), new HttpCallBack<OfferListResponse>() {
            @Override
            public void onErrors(String result_code, String message) {
                modelCallBack.onErrors(result_code, message);
            }

            @Override
            public void onResponse(OfferListResponse response) {
                // Example: isOk() true but getData() null fails the combined test, falls to the
                // else branch and reaches onErrors.
                if (response.isOk()&&response.getData()!=null) {
                    modelCallBack.onSuccess(response.getData());
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }
}
