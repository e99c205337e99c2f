/*
 * Forwards three requests of a repair order detail screen to BidQuoteOrderModule and maps each
 * reply onto the view. Details have separate success and error callbacks, and the error one
 * carries the server code. Cancel and delete each report through one callback with a success flag.
 * Replies that arrive after mView has become null are ignored.
 */
package com.jallalor.bid.activity.service.repair.presenter;

import com.jallalor.bid.activity.service.common.module.BidQuoteOrderModule;
import com.jallalor.bid.activity.service.repair.view.RepairBidQuoteOrderDetailView;
import com.jallalor.cly.sdk.bean.order.OrderDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * A repair order: its details, cancelling and deleting it.
 */
public class RepairBidQuoteOrderDetailPresenter extends BasePresenter<RepairBidQuoteOrderDetailView, BidQuoteOrderModule> {
    public RepairBidQuoteOrderDetailPresenter(RepairBidQuoteOrderDetailView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public BidQuoteOrderModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new BidQuoteOrderModule(lifecycleSubject);
    }

    public void bidQuoteOrderDetail(WeakHashMap<String, Object> map) {
        mModel.bidQuoteOrderDetail(map, new ModelCallBack<OrderDetailsResponse>() {
            @Override
            public void onSuccess(OrderDetailsResponse response) {
                if (mView == null) return;
                // The view gets the server's message alongside the response itself.
                mView.bidQuoteOrderDetailResult(true, response.getMessage(), response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                // The flag is always false here, and the code goes last as backCode, so the view
                // receives the server code of the failure.
                mView.bidQuoteOrderDetailResultErrors(false, msg, code);
            }
        });
    }

    public void bidQuoteOrderCancel(WeakHashMap<String, Object> map) {
        // The model reports success as a plain String, which the view receives in its message
        // slot.
        mModel.bidQuoteOrderCancel(map, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null) return;
                mView.bidQuoteOrderCancelResult(true, response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                // Same callback as on success, told apart only by the flag; the error code is not
                // passed on.
                mView.bidQuoteOrderCancelResult(false, msg);
            }
        });
    }

    public void bidQuoteOrderDelete(WeakHashMap<String, Object> map) {
        mModel.bidQuoteOrderDelete(map, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null) return;
                // As with cancel, the success String lands where the view expects a message.
                mView.bidQuoteOrderDeleteResult(true, response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.bidQuoteOrderDeleteResult(false, msg);
            }
        });
    }
}
