/*
 * Loads fence warning records and deletes single records for a record list view. Each method sends
 * the caller's parameter map and lifecycle owner to the module and reports the reply through a
 * view callback that takes a success flag, a message and the body. Success means a non-null reply
 * whose isOk() is true. Otherwise the body is null, and the message is empty unless the module's
 * error path supplied one.
 */
package com.jallalor.cly4g.activity.electronic.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.activity.electronic.module.ElectronicFenceRecordModule;
import com.jallalor.cly4g.activity.electronic.view.ElectronicFenceRecordView;
import com.jallalor.cly4g.bean.electronic.FenceWarnRecords;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class ElectronicFenceRecordPresenter extends BasePresenter<ElectronicFenceRecordView, ElectronicFenceRecordModule> {

    protected String TAG = getClass().getName();

    public ElectronicFenceRecordPresenter(ElectronicFenceRecordView iView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(iView, lifecycleSubject);
    }

    @Override
    public ElectronicFenceRecordModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new ElectronicFenceRecordModule(lifecycleSubject);
    }

    /**
     * position is not sent to the module. It is captured by the callback and returned unchanged on
     * every path, so the view can act on the list entry it names once the reply arrives.
     */
    public void getDeleteFenceRecord(WeakHashMap<String, Object> params, LifecycleOwner owner, int position) {
        mModel.getDeleteFenceRecord(params, owner, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                if(null != mView){
                    if(null != data && data.isOk()){
                        mView.getDeleteFenceRecordResult(true, "", data, position);
                    }else {
                        mView.getDeleteFenceRecordResult(false, "", null, position);
                    }
                }
            }

            @Override
            public void onErrors(String errorCode, String errorMes) {
                if(null != mView){
                    mView.getDeleteFenceRecordResult(false, errorMes, null, position);
                }
            }
        });
    }

    public void getFenceRecord(WeakHashMap<String, Object> params, LifecycleOwner owner) {
        // The reply type here is FenceWarnRecords, unlike the ElectronicFenceRecords that the
        // other presenters load with a method of the same name.
        mModel.getFenceRecord(params, owner, new ModelCallBack<FenceWarnRecords>() {
            @Override
            public void onSuccess(FenceWarnRecords data) {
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

}
