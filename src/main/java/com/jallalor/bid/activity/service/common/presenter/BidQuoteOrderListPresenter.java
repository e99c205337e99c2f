/*
 * Drives the bid quote order list through BidQuoteOrderModule. The list request and the delete
 * request are independent. Each one maps the module's callbacks onto the matching
 * BidQuoteOrderListView method. Nothing is kept between pages, so the map carries the page the
 * caller wants.
 */
package com.jallalor.bid.activity.service.common.presenter;

import com.jallalor.bid.activity.service.common.module.BidQuoteOrderModule;
import com.jallalor.bid.activity.service.common.view.BidQuoteOrderListView;
import com.jallalor.cly.sdk.bean.order.OrderListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * The user's bid quote orders, page by page, and deleting one. A page without orders (or answer 24001) is reported as empty.
 */
public class BidQuoteOrderListPresenter extends BasePresenter<BidQuoteOrderListView, BidQuoteOrderModule> {
    public BidQuoteOrderListPresenter(BidQuoteOrderListView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public BidQuoteOrderModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new BidQuoteOrderModule(lifecycleSubject);
    }

    public void getBidQuoteOrderList(WeakHashMap<String, Object> map) {
        mModel.getBidQuoteOrderList(map, new ModelCallBack<OrderListResponse>() {
            @Override
            public void onSuccess(OrderListResponse response) {
                if (mView == null) return;
                // Null and empty data are treated alike. For example, data of size 0 calls
                // getBidQuoteOrderListWithEmptyResult, while size 3 passes all three orders with
                // the reply's message.
                if (response.getData() == null || response.getData().isEmpty()) {
                    mView.getBidQuoteOrderListWithEmptyResult();
                } else {
                    mView.getBidQuoteOrderListResult(true, response.getMessage(), response.getData());
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                if ("24001".equals(code)) { // the server's "no data": no order yet
                    mView.getBidQuoteOrderListWithEmptyResult();
                    return;
                }
                // BidQuoteOrderModule turns a rejected reply into onErrors with its result_code,
                // so the empty-list code arrives here and not in onSuccess. Any other code,
                // including a request failure, reports a failed load with msg and null data.
                mView.getBidQuoteOrderListResult(false, msg, null);
            }
        });
    }

    public void bidQuoteOrderDelete(WeakHashMap<String, Object> map) {
        mModel.bidQuoteOrderDelete(map, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null) return;
                // The code slot is "" on success and the reply's message goes last. On failure the
                // code and msg fill those same two slots, so the view reads the text from the last
                // argument in both cases.
                mView.bidQuoteOrderDeleteResult(true, "", response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.bidQuoteOrderDeleteResult(false, code, msg);
            }
        });
    }
}
