/*
 * Fetches fence records and fence area data and hands each result to the view. getFenceRecord
 * reports a success flag, a message and the reply body. getFenceArea also carries the caller's
 * location string, edit flag and record through its callback unchanged, so the view gets back,
 * with the reply, the same context it supplied with the request. In both methods, success requires
 * a non-null reply whose isOk() is true.
 */
package com.jallalor.cly4g.activity.electronic.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.activity.electronic.module.ElectronicFenceModule;
import com.jallalor.cly4g.activity.electronic.view.ElectronicFenceView;
import com.jallalor.cly4g.bean.electronic.ElectronicFenceAreas;
import com.jallalor.cly4g.bean.electronic.ElectronicFenceRecord;
import com.jallalor.cly4g.bean.electronic.ElectronicFenceRecords;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class ElectronicFencePresenter extends BasePresenter<ElectronicFenceView, ElectronicFenceModule> {

    protected String TAG = getClass().getName();

    public ElectronicFencePresenter(ElectronicFenceView iView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(iView, lifecycleSubject);
    }

    @Override
    public ElectronicFenceModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new ElectronicFenceModule(lifecycleSubject);
    }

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
     * location, isEdit and record are captured by the anonymous callback and are not added to
     * params here. They take no part in the request itself and only travel back to the view.
     */
    public void getFenceArea(WeakHashMap<String, Object> params, LifecycleOwner owner, String location,
                             boolean isEdit, ElectronicFenceRecord record) {
        mModel.getFenceArea(params, owner, new ModelCallBack<ElectronicFenceAreas>() {
            @Override
            public void onSuccess(ElectronicFenceAreas data) {
                if(null != mView){
                    if(null != data && data.isOk()){
                        // Unlike the other callbacks, this one passes data.getData() to the view
                        // rather than the wrapper object itself.
                        mView.getFenceAreaResult(true, "", data.getData(), location,
                                isEdit, record);
                    }else {
                        mView.getFenceAreaResult(false, "", null, location,
                                isEdit, record);
                    }
                }
            }

            @Override
            public void onErrors(String errorCode, String errorMes) {
                // The captured location, edit flag and record are still passed on when an error
                // occurs, together with a null area body.
                if(null != mView){
                    mView.getFenceAreaResult(false, errorMes, null, location,
                            isEdit, record);
                }
            }
        });
    }

}
