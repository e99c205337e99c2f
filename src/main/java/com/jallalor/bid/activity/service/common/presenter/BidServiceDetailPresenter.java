/*
 * Drives the bidding-detail screen. Each public method forwards its request map to the
 * BidServiceDetailModule built in createModel and turns the model's success or error callback into
 * a call on BidServiceDetailView. Every callback checks mView for null first, so a reply arriving
 * while mView is null is dropped instead of throwing. The quote-list path also splits a successful
 * result into empty and non-empty cases before notifying the view.
 */
package com.jallalor.bid.activity.service.common.presenter;

import com.jallalor.bid.activity.service.common.module.BidServiceDetailModule;
import com.jallalor.bid.activity.service.common.view.BidServiceDetailView;
import com.jallalor.cly.sdk.bean.OfferListResponse;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.GetBiddingDetailsResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class BidServiceDetailPresenter extends BasePresenter<BidServiceDetailView,BidServiceDetailModule> {

    public BidServiceDetailPresenter(BidServiceDetailView bidServiceDetailView, PublishSubject<ActivityLifeCycleEvent> event) {
        super(bidServiceDetailView, event);
    }

    /**
     * Builds the BidServiceDetailModule bound to the given lifecycle subject, which the request
     * methods below reach through mModel.
     */
    @Override
    public BidServiceDetailModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new BidServiceDetailModule(subject);
    }

    /**
     * 获取招标单详情
     */
    public void getPublishDetails(WeakHashMap<String, Object> map) {
        mModel.getPublishDetails(map, new ModelCallBack<GetBiddingDetailsResponse>() {
            @Override
            public void onSuccess(GetBiddingDetailsResponse o) {
                if (mView!=null){
                    mView.getBiddingDetailsResultSuccess(o);
                }
            }

            @Override
            public void onErrors(String result_code, String message) {
               if (mView!=null){
                   mView.getBiddingDetailsResultErrors(result_code,message);
               }
            }
        });
    }

    /**
     * 取消竞标
     */
    public void cancleBidding(WeakHashMap<String, Object> map, PublishListResponse.DataBean dataBean) {
        // dataBean is not sent to the server. It is captured by the callback and handed back with
        // the response, so the view learns which item the cancellation was for. On error only the
        // message reaches the view and the result code is dropped.
        mModel.cancleBidding(map, new ModelCallBack<BiddingCancelResponse>() {
            @Override
            public void onSuccess(BiddingCancelResponse o) {
                if (mView!=null){
                    mView.cancleAppointResultSuccess(o,dataBean);
                }
            }

            @Override
            public void onErrors(String result_code, String message) {
                if (mView!=null){
                    mView.cancleAppointResultErrors(message);
                }
            }
        });
    }

    /**
     * 报价列表
     */
    public void quotedPriceList(WeakHashMap<String, Object> map) {
        // The model never calls onSuccess with null data, so response can be dereferenced below
        // without a check.
        mModel.quotedPriceList(map, new ModelCallBack<OfferListResponse.DataBean>() {
            @Override
            public void onSuccess(OfferListResponse.DataBean response) {
                if (mView!=null){
                    // A null offer list and an empty one are treated alike. For example, size 0
                    // goes to getBidQuotePriceWithEmptyResult, while size 3 goes to
                    // getBidQuotePriceResult(true, "", response).
                    if (response.getOfferList()==null||response.getOfferList().size()==0){
                        mView.getBidQuotePriceWithEmptyResult(response);
                    }else {
                        mView.getBidQuotePriceResult(true, "", response);
                    }
                }
            }

            @Override
            public void onErrors(String result_code, String message) {
                if (mView!=null){
                    // Failure reuses the same view method with false and a null payload, so the
                    // view must not read the data when the flag is false.
                    mView.getBidQuotePriceResult(false, message, null);
                }
            }
        });
    }
}
