/*
 * Sends the refund screen's cancel request to WashOrderModule and reports the outcome to
 * WashOrderRefundView as a success flag plus a message. It makes the same model call as
 * WashOrderInfoPresenter.cancelWashOrder; only the view type differs.
 */
package com.jallalor.bid.activity.service.wash.presenter;

import com.jallalor.bid.activity.service.wash.WashOrderRefundView;
import com.jallalor.bid.activity.service.wash.module.WashOrderModule;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Cancels a paid car wash order, which refunds it (ims.bid.carwash.cancelOrder).
 */
public class WashOrderRefundPresenter extends BasePresenter<WashOrderRefundView, WashOrderModule> {
    public WashOrderRefundPresenter(WashOrderRefundView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public WashOrderModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new WashOrderModule(lifecycleSubject);
    }

    /**
     * Success passes the server message from the BaseBean, and failure passes the error message;
     * the error code is dropped. Nothing is reported once mView is null.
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
}
