/*
 * Presenter that loads the insurance company list through InsuranceModule.getAllInsuranceCompany.
 * It reports through signInSuccess or signInError and returns early when mView is null.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceModule;
import com.jallalor.bid.activity.service.insurance.view.InsuranceCompanyView;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceCompanyResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * The insurance companies to choose from (ims.carInsurance.getAllInsuranceCompany).
 */
public class InsuranceCompanyPresenter extends BasePresenter<InsuranceCompanyView, InsuranceModule> {
    public InsuranceCompanyPresenter(InsuranceCompanyView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public InsuranceModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new InsuranceModule(lifecycleSubject);
    }

    /**
     * The caller's map reaches the model unchanged; the presenter adds no keys.
     */
    public void getAllInsuranceCompany(WeakHashMap<String, Object> map) {
        mModel.getAllInsuranceCompany(map, new ModelCallBack<GetAllInsuranceCompanyResponse>() {
            @Override
            public void onSuccess(GetAllInsuranceCompanyResponse response) {
                if (mView == null) return;
                // Only getData() of the response reaches the view; the message and result code
                // stop here.
                mView.signInSuccess(response.getData());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                // The view receives the error message without the code, whether the failure came
                // from transport or from a reply that was not ok.
                mView.signInError(msg);
            }
        });
    }
}
