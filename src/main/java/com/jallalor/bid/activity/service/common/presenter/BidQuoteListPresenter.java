/*
 * Loads a bid's offer list through BidServiceDetailModule and chooses one of three view outcomes:
 * empty, filled or failed.
 */
package com.jallalor.bid.activity.service.common.presenter;

import com.jallalor.bid.activity.service.common.module.BidServiceDetailModule;
import com.jallalor.bid.activity.service.common.view.BidQuoteListView;
import com.jallalor.cly.sdk.bean.OfferListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * The quotes shops gave on a bid (ims.bid.bidding.offer.list). A bid without quotes is reported as empty, with its state.
 */
public class BidQuoteListPresenter extends BasePresenter<BidQuoteListView, BidServiceDetailModule> {
    public BidQuoteListPresenter(BidQuoteListView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public BidServiceDetailModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new BidServiceDetailModule(lifecycleSubject);
    }

    public void quotedPriceList(WeakHashMap<String, Object> map) {
        mModel.quotedPriceList(map, new ModelCallBack<OfferListResponse.DataBean>() {
            @Override
            public void onSuccess(OfferListResponse.DataBean response) {
                if (mView == null) return;
                // A null offer list and an empty one are treated alike. The DataBean still goes to
                // getBidQuotePriceWithEmptyResult, so the screen keeps the bid's other fields. For
                // example, an offerList of size 0 takes the empty callback, while size 2 gives
                // getBidQuotePriceResult(true, "", response).
                if (response.getOfferList() == null || response.getOfferList().isEmpty()) {
                    mView.getBidQuotePriceWithEmptyResult(response);
                } else {
                    mView.getBidQuotePriceResult(true, "", response);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                // A failure passes null data, so the view must not read data when success is
                // false.
                mView.getBidQuotePriceResult(false, msg, null);
            }
        });
    }
}
