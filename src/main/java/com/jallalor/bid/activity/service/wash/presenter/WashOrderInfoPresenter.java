/*
 * Relays the single-order screen's three requests to WashOrderModule and reports each outcome to
 * WashOrderInfoView. Each request takes a WeakHashMap of parameters that goes straight to the
 * model. Success and failure end in the same view method, so the view tells them apart only by the
 * boolean flag. Results are dropped when mView is null.
 */
package com.jallalor.bid.activity.service.wash.presenter;

import com.jallalor.bid.activity.service.wash.WashOrderInfoView;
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
 * One car wash order: its details, cancelling and deleting it.
 */
public class WashOrderInfoPresenter extends BasePresenter<WashOrderInfoView, WashOrderModule> {
    public WashOrderInfoPresenter(WashOrderInfoView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public WashOrderModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new WashOrderModule(lifecycleSubject);
    }

    /**
     * On success the message comes from the response and the order from response.getData(). On
     * failure the order is null and the error code is not passed on.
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

    /**
     * The view receives only the flag and a message, with no data: the server message from the
     * BaseBean on success, the error message on failure.
     */
    public void cancelWashOrder(WeakHashMap<String, Object> map) {
        mModel.cancelWashOrder(map, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (mView == null) return;
                mView.cancelWashOrderResult(true, response.getMessage());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.cancelWashOrderResult(false, msg);
            }
        });
    }

    /**
     * Reports the same way as cancelWashOrder. Unlike WashOrderListPresenter.delWashOrderUser, the
     * view is not told which order the result is for.
     */
    public void delWashOrderUser(WeakHashMap<String, Object> map) {
        mModel.delWashOrderUser(map, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (mView == null) return;
                mView.delWashOrderUserResult(true, response.getMessage());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.delWashOrderUserResult(false, msg);
            }
        });
    }
}
