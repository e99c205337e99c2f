/*
 * Loads the insurance items of a plan through InsuranceModule and reports them to PreCaseView as
 * one result call with a flag, a message and an InsuranceItemsBean.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceModule;
import com.jallalor.bid.activity.service.insurance.view.PreCaseView;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * The insurance items of a plan (ims.carInsurance.getInsuranceItems).
 */
public class PreCasePresenter extends BasePresenter<PreCaseView, InsuranceModule> {
    public PreCasePresenter(PreCaseView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public InsuranceModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new InsuranceModule(lifecycleSubject);
    }

    /**
     * Success hands over response.getData() with the server message. Failure hands over the error
     * message and null, dropping the code. Because the bean can be null, the view should read it
     * only when the flag is true, and a null mView skips the report.
     */
    public void getInsuranceItems(WeakHashMap<String, Object> map) {
        mModel.getInsuranceItems(map, new ModelCallBack<GetInsuranceItemsResponse>() {
            @Override
            public void onSuccess(GetInsuranceItemsResponse response) {
                if (mView == null) return;
                mView.getInsuranceItemsResult(true, response.getMessage(), response.getData());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.getInsuranceItemsResult(false, msg, null);
            }
        });
    }
}
