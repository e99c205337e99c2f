/*
 * Presenter of the driving licence form, backed by InsuranceModule. The two addlicenseInfos
 * overloads reach different API_STORE calls. The map-only one goes through the module's
 * addlicenseInfosNewCar path, and the three-argument one sends the front and back strings
 * alongside the map. Both report through one addlicenseInfosResult(success, message) and return
 * early when mView is null.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.insurance.model.InsuranceModule;
import com.jallalor.bid.activity.service.insurance.view.DrivingLicenseView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * The driving licence of an insurance bid (ims.carInsurance.addlicenseInfos), with its photos or by VIN only.
 */
public class DrivingLicensePresenter extends BasePresenter<DrivingLicenseView, InsuranceModule> {
    public DrivingLicensePresenter(DrivingLicenseView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public InsuranceModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new InsuranceModule(lifecycleSubject);
    }

    public void addlicenseInfos(WeakHashMap<String, Object> map) {
        mModel.addlicenseInfos(map, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (mView == null) return;
                // Success shows the server's message. Failure shows the error message, and the
                // error code is dropped.
                mView.addlicenseInfosResult(true, response.getMessage());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.addlicenseInfosResult(false, msg);
            }
        });
    }

    /**
     * front and back go to the model's photo overload in that order; swapping the arguments would
     * swap the photos sent.
     */
    public void addlicenseInfos(WeakHashMap<String, Object> map, String front, String back) {
        mModel.addlicenseInfos(map, front, back, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (mView == null) return;
                mView.addlicenseInfosResult(true, response.getMessage());
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView == null) return;
                mView.addlicenseInfosResult(false, msg);
            }
        });
    }
}
