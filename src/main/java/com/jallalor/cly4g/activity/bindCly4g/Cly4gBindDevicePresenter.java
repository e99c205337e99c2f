/*
 * Runs the bind request through Cly4gBindDeviceModule and turns its outcome into exactly one view
 * call. A non-empty reply is parsed as RspBindDevice: a successful reply calls bindDeviceSuccess,
 * and anything else calls bindDeviceFail with either the server's message or a fixed retry prompt.
 * Network errors pass the module's fixed message straight through.
 */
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
 * 描    述：绑定车里眼4g
 */
public class Cly4gBindDevicePresenter extends BasePresenter<IBindCly4gDeviceView, Cly4gBindDeviceModule> {
    public Cly4gBindDevicePresenter(IBindCly4gDeviceView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public Cly4gBindDeviceModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new Cly4gBindDeviceModule(lifecycleSubject);
    }

    /**
     * map is forwarded unchanged as the form body; owner scopes the request to that lifecycle.
     */
    public void bindDevice(Map<String, Object> map, LifecycleOwner owner){
        mModel.bindDeviceSn(map, owner, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if(!TextUtils.isEmpty(json)){
                    RspBindDevice bindDevice = GsonUtils.fromJson(json, RspBindDevice.class);
                    if(bindDevice != null && bindDevice.isSuccess()){
                        mView.bindDeviceSuccess();
                    }else if(bindDevice != null){
                        // A reply that parsed but reports failure forwards its own message field,
                        // which the view shows as given even if it is empty.
                        mView.bindDeviceFail(bindDevice.message);
                    }else{
                        mView.bindDeviceFail("无响应数据，请重试");
                    }
                }else{
                    mView.bindDeviceFail("无响应数据，请重试");
                }
            }

            @Override
            public void onErrors(String code, String error) {
                mView.bindDeviceFail(error);
            }
        });
    }
}
