/*
 * Wraps the four requests of the bid quote order screens. List and details hand the whole ok
 * response to the caller. Cancel and delete share messageCallBack, which reduces an ok reply to
 * its message, so callers such as BidQuoteOrderListPresenter receive a String. In every method a
 * rejected reply reaches onErrors with the bean's result_code, on the same path as a request
 * failure. A presenter can therefore test codes like 24001 in one place.
 */
package com.jallalor.bid.activity.service.common.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.order.OrderDetailsResponse;
import com.jallalor.cly.sdk.bean.order.OrderListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * The user's orders of bid quotes: the list (ims.bid.order.user.list), one order (ims.bid.order.user.details),
 * cancelling (ims.bid.order.user.cancel) and deleting (ims.bid.order.user.delete). Replies that are not ok
 * end in onErrors; cancel and delete hand back only the reply's message.
 */
public class BidQuoteOrderModule extends BaseModel {
    public BidQuoteOrderModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void getBidQuoteOrderList(WeakHashMap<String, Object> map, final ModelCallBack<OrderListResponse> modelCallBack) {
        toSubscribe(API_STORE.bidQuoteOrderList(map), new HttpCallBack<OrderListResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(OrderListResponse response) {
                // An ok reply with an empty list still takes onSuccess; whether that counts as
                // empty is left to the presenter, which checks getData.
                if (response.isOk()) modelCallBack.onSuccess(response);
                else modelCallBack.onErrors(response.getResult_code(), response.getMessage());
            }
        });
    }

    public void bidQuoteOrderDetail(WeakHashMap<String, Object> map, final ModelCallBack<OrderDetailsResponse> modelCallBack) {
        toSubscribe(API_STORE.bidQuoteOrderDetail(map), new HttpCallBack<OrderDetailsResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(OrderDetailsResponse response) {
                if (response.isOk()) modelCallBack.onSuccess(response);
                else modelCallBack.onErrors(response.getResult_code(), response.getMessage());
            }
        });
    }

    /**
     * Cancel and delete differ only in the API_STORE call; each request gets a fresh callback from
     * messageCallBack.
     */
    public void bidQuoteOrderCancel(WeakHashMap<String, Object> map, final ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.bidQuoteOrderCancel(map), messageCallBack(modelCallBack));
    }

    public void bidQuoteOrderDelete(WeakHashMap<String, Object> map, final ModelCallBack<String> modelCallBack) {
        toSubscribe(API_STORE.bidQuoteOrderDelete(map), messageCallBack(modelCallBack));
    }

    /**
     * The reply type is BaseBean, so only isOk, the result code and the message are read. Any
     * other field of the cancel or delete reply is dropped here.
     */
    private HttpCallBack<BaseBean> messageCallBack(final ModelCallBack<String> modelCallBack) {
        return new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.isOk()) modelCallBack.onSuccess(response.getMessage());
                else modelCallBack.onErrors(response.getResult_code(), response.getMessage());
            }
        };
    }
}
