package com.jallalor.cly4g.activity.bindCly4g;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.bean.RspBindDevice;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

/**
 * 描    述：解绑车里眼4g
 */
public class Cly4gUnbindDevicePresenter extends BasePresenter<IIsBindCly4gDeviceView, Cly4gUnbindDeviceModule> {
    public Cly4gUnbindDevicePresenter(IIsBindCly4gDeviceView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public Cly4gUnbindDeviceModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new Cly4gUnbindDeviceModule(lifecycleSubject);
    }

    public void unbindDevice(Map<String, Object> map, LifecycleOwner owner){
        mModel.unbindDeviceSn(map, owner, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if(!TextUtils.isEmpty(json)){
                    RspBindDevice bindDevice = GsonUtils.fromJson(json, RspBindDevice.class);
                    if(bindDevice != null && bindDevice.isSuccess()){
                        mView.unbindDeviceSuccess();
                    }else{
                        // Covers both failure cases on one line: a parsed reply reporting failure
                        // gives its message, while a null parse result falls back to the fixed
                        // retry text.
                        mView.unbindDeviceFail(bindDevice != null ? bindDevice.message : "无响应数据，请重试");
                    }
                }else{
                    mView.unbindDeviceFail("无响应数据，请重试");
                }
            }

            @Override
            public void onErrors(String code, String error) {
                // error is the module's fixed network message, not the throwable text.
                mView.unbindDeviceFail(error);
            }
        });
    }
}
