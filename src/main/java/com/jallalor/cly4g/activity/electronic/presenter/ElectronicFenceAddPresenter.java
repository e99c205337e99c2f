/*
 * Relays fence add and update requests from the view to the module and routes each reply back to a
 * matching view method. Both public methods pass the caller's parameter map and lifecycle owner
 * straight to the module with an anonymous callback. A reply counts as success only when it is
 * non-null and isOk() returns true. Any other reply, or an error, reaches the view as a failure
 * with a null body. Each callback checks mView first, so nothing is delivered while it is null.
 */
package com.jallalor.cly4g.activity.electronic.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.activity.electronic.module.ElectronicFenceAddModule;
import com.jallalor.cly4g.activity.electronic.view.ElectronicFenceAddView;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class ElectronicFenceAddPresenter extends BasePresenter<ElectronicFenceAddView, ElectronicFenceAddModule> {

    protected String TAG = getClass().getName();

    public ElectronicFenceAddPresenter(ElectronicFenceAddView iView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(iView, lifecycleSubject);
    }

    @Override
    public ElectronicFenceAddModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new ElectronicFenceAddModule(lifecycleSubject);
    }

    public void getAddFence4G(WeakHashMap<String, Object> params, LifecycleOwner owner) {
        mModel.getAddFence4G(params, owner, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                if(null != mView){
                    // A null body and a body whose isOk() is false both take the else branch,
                    // which reports an empty message.
                    if(null != data && data.isOk()){
                        mView.getAddFenceResult(true, "", data);
                    }else {
                        mView.getAddFenceResult(false, "", null);
                    }
                }
            }

            @Override
            public void onErrors(String errorCode, String errorMes) {
                if(null != mView){
                    // errorCode is dropped, and only errorMes is passed on to the view.
                    mView.getAddFenceResult(false, errorMes, null);
                }
            }
        });
    }

    /**
     * Same flow as getAddFence4G, but it calls the module's update request and ends in
     * getUpdateFenceResult instead.
     */
    public void getUpdateFence4G(WeakHashMap<String, Object> params, LifecycleOwner owner) {
        mModel.getUpdateFence4G(params, owner, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                if(null != mView){
                    if(null != data && data.isOk()){
                        mView.getUpdateFenceResult(true, "", data);
                    }else {
                        mView.getUpdateFenceResult(false, "", null);
                    }
                }
            }

            @Override
            public void onErrors(String errorCode, String errorMes) {
                if(null != mView){
                    mView.getUpdateFenceResult(false, errorMes, null);
                }
            }
        });
    }
}
