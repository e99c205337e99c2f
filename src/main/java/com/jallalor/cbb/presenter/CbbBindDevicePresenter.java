/*
 * Connects the bind screen to BindDeviceModule: createModel supplies the model that the base
 * presenter stores in mModel, and bindDevice turns the model's callbacks into view calls.
 */
package com.jallalor.cbb.presenter;

import com.jallalor.cbb.IView.IBindDeviceView;
import com.jallalor.cbb.module.BindDeviceModule;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.mds.sdk.bid.cbbbean.CbbBindDeviceResult;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

public class CbbBindDevicePresenter extends BasePresenter<IBindDeviceView, BindDeviceModule> {
    public CbbBindDevicePresenter(IBindDeviceView view, PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        super(view, lifeSubject);
    }

    @Override
    public BindDeviceModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        return new BindDeviceModule(lifeSubject);
    }

    public void bindDevice(Map<String, Object> params) {
        mModel.bindDeviceSn(params, new ModelCallBack<CbbBindDeviceResult>() {
            @Override
            public void onSuccess(CbbBindDeviceResult cbbBindDeviceResult) {
                // A response that parsed but carries a false result is treated as a refusal, and
                // its data is shown as the failure reason.
                if (cbbBindDeviceResult.isResult()) {
                    mView.bindDeviceSuccess();
                } else {
                    mView.bindDeviceFail(cbbBindDeviceResult.getData());
                }
            }

            @Override
            public void onErrors(String s, String s1) {
                // Every error code, token errors included, collapses into one fixed
                // connection-failure message.
                mView.bindDeviceFail("连接服务器失败");
            }
        });
    }

    public void getVin(String code)
    {
        // The code is passed as the second (vin) argument, with an empty sn.
        mModel.getSystem("",code);
    }

}
