/*
 * Requests self-check fault records through VehicleRecordModel and reports them to a
 * JXZFaultReportView. Success hands the records' data straight to the view. Errors split into an
 * empty-result case and a mapped error message, with a few mapped values suppressed to an empty
 * string.
 */
package com.jallalor.bid.activity.mine.vehicle.presenter;

import com.jallalor.bid.activity.mine.bound.view.CLYResponseCode;
import com.jallalor.bid.activity.mine.report.view.JXZFaultReportView;
import com.jallalor.bid.activity.mine.vehicle.model.VehicleRecordModel;
import com.jallalor.cly.sdk.bean.report.CheckSelfRecords;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class VehicleDetectRecordPresenter extends BasePresenter<JXZFaultReportView,VehicleRecordModel> {

    public VehicleDetectRecordPresenter(JXZFaultReportView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public VehicleRecordModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new VehicleRecordModel(lifecycleSubject);
    }

    public void jxzFaultReport(WeakHashMap<String,Object> paramsMap){
        mModel.jxzFaultReport(paramsMap, new ModelCallBack<CheckSelfRecords>() {
            @Override
            public void onSuccess(CheckSelfRecords mCheckSelfRecords) {
                if(mView != null){
                    mView.getJXZFaultReportResultSuccess(mCheckSelfRecords.getData());
                }
            }

            @Override
            public void onErrors(String code, String errors) {
                if(mView != null){
                    // Code "24016" is treated as no records and goes to the empty callback instead
                    // of an error. Because equals is called on code, code must be non-null here.
                    if(code.equals("24016")){
                        mView.getJXZFaultReportResultEmpty();
                    }else{
                        // Other codes are translated to a message by
                        // CLYResponseCode.CODE_1000.stateToObj. If that result is "1111", "2222"
                        // or "8999", the view receives an empty string instead of the mapped
                        // value.
                        String message = CLYResponseCode.CODE_1000.stateToObj(code);
                        if(message.equals("1111") || message.equals("2222")|| message.equals("8999")){
                            mView.getJXZFaultReportResultErrors("");
                        }else{
                            mView.getJXZFaultReportResultErrors(message);
                        }
                    }

                }
            }
        });
    }
}
