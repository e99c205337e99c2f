/*
 * Four car wash order calls, each passing its parameter map to the matching API_STORE request
 * through toSubscribe with an HttpCallBack. Failures that HttpCallBack reports come through
 * unchanged. A reply that arrives but is not ok is reported through onErrors with getResult() as
 * the code, so onSuccess only ever receives ok replies. The lifecycle subject goes to BaseModel,
 * and the class holds no other state.
 */
package com.jallalor.bid.activity.service.wash.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.wash.GetOrderResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Car wash orders of the user: list (ims.bid.carwash.userOrder), one order (ims.bid.carwash.getUserOrder), delete
 * (ims.bid.carwash.delOrderUser) and cancel (ims.bid.carwash.cancelOrder). Replies that are not ok end in onErrors.
 */
public class WashOrderModule extends BaseModel {
    public WashOrderModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * The callback receives the whole WashOrderListResponse; taking the list out of it is left to
     * the caller.
     */
    public void getWashUserOrderList(WeakHashMap<String, Object> map, final ModelCallBack<WashOrderListResponse> modelCallBack) {
        toSubscribe(API_STORE.getWashUserOrderList(map), new HttpCallBack<WashOrderListResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(WashOrderListResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    // The code here comes from getResult(), while RepairOrderModule reads
                    // getResult_code(); in both the message comes from the reply.
                    modelCallBack.onErrors(response.getResult(), response.getMessage());
                }
            }
        });
    }

    /**
     * Fetches one order, answered as a GetOrderResponse.
     */
    public void getWashUserOrder(WeakHashMap<String, Object> map, final ModelCallBack<GetOrderResponse> modelCallBack) {
        toSubscribe(API_STORE.getWashUserOrder(map), new HttpCallBack<GetOrderResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(GetOrderResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult(), response.getMessage());
                }
            }
        });
    }

    /**
     * Delete and cancel both answer with a bare BaseBean, so only its ok state, result and message
     * carry information.
     */
    public void delWashOrderUser(WeakHashMap<String, Object> map, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.delWashOrderUser(map), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult(), response.getMessage());
                }
            }
        });
    }

    /**
     * WashOrderCancelPresenter calls this, and its success path passes on only the reply's
     * message.
     */
    public void cancelWashOrder(WeakHashMap<String, Object> map, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.cancelWashOrder(map), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult(), response.getMessage());
                }
            }
        });
    }
}
