/*
 * Relays the order list screen's requests to WashOrderModule: fetching a page of orders, fetching
 * one order again, and deleting one. Each outcome reaches WashOrderListView through a result
 * method with a success flag and a message, and it is dropped when mView is null. The two fetches
 * pass the response's data on success and null on failure. The delete reports the order number it
 * was called with.
 */
package com.jallalor.bid.activity.service.wash.presenter;

import com.jallalor.bid.activity.service.wash.WashOrderListView;
import com.jallalor.bid.activity.service.wash.module.WashOrderModule;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.wash.GetOrderResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * The car wash order list: pages of orders, refreshing one order and deleting one.
 */
public class WashOrderListPresenter extends BasePresenter<WashOrderListView, WashOrderModule> {
    public WashOrderListPresenter(WashOrderListView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public WashOrderModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new WashOrderModule(lifecycleSubject);
    }

    /**
     * Whatever paging or filter values the caller puts in the map go to the model as they are; the
     * presenter reads none of them.
     */
    public void getWashUserOrderList(WeakHashMap<String, Object> map) {
        mModel.getWashUserOrderList(map, new ModelCallBack<WashOrderListResponse>() {
            @Override
            public void onSuccess(WashOrderListResponse response) {
                if (mView == null) return;
                mView.getWashUserOrderListResult(true, response.getMessage(), response.getData());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.getWashUserOrderListResult(false, msg, null);
            }
        });
    }

    /**
     * Same model call and reporting as WashOrderInfoPresenter.getWashUserOrder, answered here to
     * the list view so one order can be refreshed on its own.
     */
    public void getWashUserOrder(WeakHashMap<String, Object> map) {
        mModel.getWashUserOrder(map, new ModelCallBack<GetOrderResponse>() {
            @Override
            public void onSuccess(GetOrderResponse response) {
                if (mView == null) return;
                mView.getWashUserOrderResult(true, response.getMessage(), response.getData());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.getWashUserOrderResult(false, msg, null);
            }
        });
    }

    public void delWashOrderUser(WeakHashMap<String, Object> map) {
        // The order number is read from the map before the request and captured by both callbacks,
        // so the view learns which order the result belongs to even though the BaseBean carries
        // none. With no "orderNum" entry, null is reported; a non-String value makes the cast
        // throw before any request is sent.
        final String orderNum = (String) map.get("orderNum");
        mModel.delWashOrderUser(map, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (mView == null) return;
                mView.delWashOrderUserResult(true, response.getMessage(), orderNum);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.delWashOrderUserResult(false, msg, orderNum);
            }
        });
    }
}
