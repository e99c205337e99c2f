/*
 * Sits between the vehicle filter screen and VehicleFilterModule. Each public method hands the
 * caller's request parameters to the model and turns the model's success or error callback into
 * one call on the view. That call carries a boolean flag, a code, a message and the reply. The
 * model is built by createModel with the same lifecycle subject, and mModel and mView are held by
 * BasePresenter.
 */
package com.jallalor.bid.activity.common.record.presenter;

import com.jallalor.bid.activity.common.record.model.VehicleFilterModule;
import com.jallalor.bid.activity.common.record.view.VehicleFilterView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.GetHistoryResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class VehicleFilterPresenter extends BasePresenter<VehicleFilterView, VehicleFilterModule> {


    public VehicleFilterPresenter(VehicleFilterView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public VehicleFilterModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new VehicleFilterModule(lifecycleSubject);
    }


    public void getHistoryRecord(WeakHashMap<String, Object> parame) {
        mModel.getHistoryRecord(parame, new ModelCallBack<GetHistoryResponse>() {
            @Override
            public void onSuccess(GetHistoryResponse getHistoryResponse) {
                // The view may already be gone when the reply arrives, so each callback checks
                // mView for null before reporting. On success the code and message are passed as
                // empty strings.
                if (mView != null)
                    mView.getHistoryRecordResult(true, "", "", getHistoryResponse);
            }

            @Override
            public void onErrors(String result, String message) {
                // Failures pass null as the reply, so the view must check the flag before reading
                // the response.
                if (mView != null)
                    mView.getHistoryRecordResult(false, result, message, null);
            }
        });
    }


    public void clearHistoryRecord(WeakHashMap<String, Object> parame) {
        mModel.clearHistoryRecord(parame, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // Same pattern as the history call: success gives empty code and message, failure
                // gives a null reply.
                if (mView != null)
                    mView.getClearHistoryRecordResult(true, "", "", response);
            }

            @Override
            public void onErrors(String result, String message) {
                if (mView != null)
                    mView.getClearHistoryRecordResult(false, result, message, null);
            }
        });
    }


}
