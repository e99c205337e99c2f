/*
 * Connects CheckReportView to CheckReportModule for report details and vehicle lists. The base
 * class gets its model from createModel, passing the same lifecycle subject it was given. Each
 * public method hands its parameters to the model and turns the model's callback into one view
 * call. Every callback first checks mView for null, so a result that arrives with no view attached
 * is dropped.
 */
package com.jallalor.bid.activity.set.presenter;

import com.jallalor.bid.activity.set.module.CheckReportModule;
import com.jallalor.bid.activity.set.view.CheckReportView;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class CheckReportPresenter extends BasePresenter<CheckReportView, CheckReportModule> {
    public CheckReportPresenter(CheckReportView mView, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(mView, lifecycle);
    }

    @Override
    public CheckReportModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        return new CheckReportModule(lifecycle);
    }

    /**
     * The record is not part of the request. It is kept by the callback and handed back with the
     * response, so the view can tell which record the detail belongs to.
     */
    public void getReportDetail(WeakHashMap<String, Object> params, final CheckRecord mCheckRecord) {
        mModel.getReportDetail(params, new ModelCallBack<GetDetailResponse>() {
            @Override
            public void onSuccess(GetDetailResponse getDetailResponse) {
                if (mView != null) {
                    mView.getJXZFaultReportDetailResultSuccess(getDetailResponse,mCheckRecord);
                }

            }

            @Override
            public void onErrors(String errCode, String errMsg) {
                if (mView != null) {
                    mView.getJXZFaultReportDetailResultErrors(errMsg);
                }

            }
        });
    }

    public void getVehicleList(WeakHashMap<String, Object> params) {
        mModel.getVehicleList(params, new ModelCallBack<VehicleListResponse>() {
            @Override
            public void onSuccess(VehicleListResponse response) {
                // A success whose vehicle list is null makes no view call at all, not even the
                // empty one.
                if (mView != null && response != null && response.getVehicleList() != null) {
                    mView.getVehicleListSuccess(response.getVehicleList());
                }
            }

            @Override
            public void onErrors(String errCode, String errMsg) {
                if (mView != null) {
                    // Errors are routed by code. For example, "24001" calls getVehicleListEmpty,
                    // "1111" or "2222" calls the token time-out method with the message, and any
                    // other code such as "500" calls getVehicleListErrors.
                    if (errCode.equals("24001")) {  //0数据为空
                        mView.getVehicleListEmpty();
                    } else if (errCode.equals("1111") || errCode.equals("2222")) {
                        mView.getVehicleListTokenTimeOut(errMsg);
                    } else {
                        mView.getVehicleListErrors(errMsg);
                    }
                }
            }
        });

    }

}
