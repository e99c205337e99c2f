/*
 * Connects CommonPayView to CommonPayModule for the three pay requests. Each result goes to a
 * matching success or error callback, and nothing is delivered once the view is gone. For the
 * price, only the repay part and the message reach the view. The pay orders are handed over whole.
 * Error codes are dropped everywhere, leaving just the message.
 */
package com.jallalor.bid.activity.common.pay.presenter;

import com.jallalor.bid.activity.common.pay.model.CommonPayModule;
import com.jallalor.bid.activity.common.pay.view.CommonPayView;
import com.jallalor.cly.sdk.bean.pay.AliPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Paying an order: its price (ims.bid.order.user.price), then the Alipay or WeChat order to hand to the pay SDK.
 */
public class CommonPayPresenter extends BasePresenter<CommonPayView, CommonPayModule> {
    public CommonPayPresenter(CommonPayView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public CommonPayModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new CommonPayModule(lifecycleSubject);
    }

    /**
     * On success the view gets the reply's message together with getRepay(). On failure it gets
     * the error message and null.
     */
    public void getOrderPriceInfo(WeakHashMap<String, Object> map) {
        mModel.getOrderPriceInfo(map, new ModelCallBack<OrderPriceResponse>() {
            @Override
            public void onSuccess(OrderPriceResponse response) {
                // Skipped when the view has been released before the reply arrives.
                if (mView == null) return;
                mView.getOrderPriceInfoResult(true, response.getMessage(), response.getRepay());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.getOrderPriceInfoResult(false, msg, null);
            }
        });
    }

    /**
     * The whole Alipay order object goes to the view, which uses it to start the payment.
     */
    public void payAli(WeakHashMap<String, Object> map) {
        mModel.payAli(map, new ModelCallBack<AliPayMaintainOrderFormParent>() {
            @Override
            public void onSuccess(AliPayMaintainOrderFormParent response) {
                if (mView == null) return;
                mView.payAliSuccess(response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                // Only the message reaches the view; the code from the model is not used.
                mView.payAliErrors(msg);
            }
        });
    }

    /**
     * Mirrors payAli for the WeChat order.
     */
    public void payWeChat(WeakHashMap<String, Object> map) {
        mModel.payWeChat(map, new ModelCallBack<WeiXinPayMaintainOrderFormParent>() {
            @Override
            public void onSuccess(WeiXinPayMaintainOrderFormParent response) {
                if (mView == null) return;
                mView.payWeChatSuccess(response);
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.payWeChatErrors(msg);
            }
        });
    }
}
