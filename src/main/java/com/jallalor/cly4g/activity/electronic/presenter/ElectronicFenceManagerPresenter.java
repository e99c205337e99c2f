/*
 * Loads fence records and deletes fence entries, passing each request's parameter map and
 * lifecycle owner to the module and reporting the reply to the view. Loading reports through
 * getFenceRecordResult with an ElectronicFenceRecords body, and deleting reports through
 * deleteRecordResult with a BaseBean body. In both, success means a non-null reply whose isOk() is
 * true. Failures carry a null body, with an empty message unless the module's error path supplied
 * one.
 */
package com.jallalor.cly4g.activity.electronic.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.activity.electronic.module.ElectronicFenceManagerModule;
import com.jallalor.cly4g.activity.electronic.view.ElectronicFenceManagerView;
import com.jallalor.cly4g.bean.electronic.ElectronicFenceRecords;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class ElectronicFenceManagerPresenter extends BasePresenter<ElectronicFenceManagerView, ElectronicFenceManagerModule> {

    /**
     * Uses the runtime class, so a subclass logs under its own name rather than
     * com.jallalor.cly4g.activity.electronic.presenter.ElectronicFenceManagerPresenter.
     */
    protected String TAG = getClass().getName();

    public ElectronicFenceManagerPresenter(ElectronicFenceManagerView iView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(iView, lifecycleSubject);
    }

    @Override
    public ElectronicFenceManagerModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new ElectronicFenceManagerModule(lifecycleSubject);
    }

    /**
     * The result reaches the view asynchronously through getFenceRecordResult rather than as a
     * return value. Nothing is called on the view if mView is null when the reply arrives.
     */
    public void getFenceRecord(WeakHashMap<String, Object> params, LifecycleOwner owner) {
        mModel.getFenceRecord(params, owner, new ModelCallBack<ElectronicFenceRecords>() {
            @Override
            public void onSuccess(ElectronicFenceRecords data) {
                if(null != mView){
                    if(null != data && data.isOk()){
                        mView.getFenceRecordResult(true, "", data);
                    }else {
                        mView.getFenceRecordResult(false, "", null);
                    }
                }
            }

            @Override
            public void onErrors(String errorCode, String errorMes) {
                if(null != mView){
                    mView.getFenceRecordResult(false, errorMes, null);
                }
            }
        });
    }

    /**
     * No list position is passed along, so deleteRecordResult receives only the outcome, the
     * message and the body.
     */
    public void deleteFenceRecord(WeakHashMap<String, Object> params, LifecycleOwner owner) {
        mModel.deleteFenceRecord(params, owner, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                if(null != mView){
                    if(null != data && data.isOk()){
                        mView.deleteRecordResult(true, "", data);
                    }else {
                        mView.deleteRecordResult(false, "", null);
                    }
                }
            }

            @Override
            public void onErrors(String errorCode, String errorMes) {
                if(null != mView){
                    mView.deleteRecordResult(false, errorMes, null);
                }
            }
        });
    }

}
