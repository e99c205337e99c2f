/*
 * Fetches the tracking of an insurance order. The caller's request map goes to InsuranceModule,
 * and its callback becomes one view call carrying a success flag, a message and the tracking data.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceModule;
import com.jallalor.bid.activity.service.insurance.view.InsuranceOrderTrackingView;
import com.jallalor.cly.sdk.bean.order.GetOrderTrackingResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * The tracking of an insurance order (ims.carInsurance.getOrderTrackingInfo).
 */
public class InsuranceOrderTrackingPresenter extends BasePresenter<InsuranceOrderTrackingView, InsuranceModule> {
    public InsuranceOrderTrackingPresenter(InsuranceOrderTrackingView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public InsuranceModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new InsuranceModule(lifecycleSubject);
    }

    /**
     * The map is passed on unchanged, so the caller builds all request keys. Success reports the
     * server message and data. Failure reports the error message with null data, and the error
     * code is dropped.
     */
    public void getOrderTrackingInfo(WeakHashMap<String, Object> map) {
        mModel.getOrderTrackingInfo(map, new ModelCallBack<GetOrderTrackingResponse>() {
            @Override
            public void onSuccess(GetOrderTrackingResponse response) {
                // A null view drops the result instead of throwing.
                if (mView == null) return;
                mView.getOrderTrackingInfoResult(true, response.getMessage(), response.getData());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.getOrderTrackingInfoResult(false, msg, null);
            }
        });
    }
}
