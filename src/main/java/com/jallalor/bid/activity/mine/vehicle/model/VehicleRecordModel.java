/*
 * Relays seven report queries to API_STORE: CheckSelfRecords, CheckAllRecords in a current and an
 * older form, CheckRecords, FalutCodeAnalysis, ReporyDe and GetDetailResponse. Every method passes
 * the caller's map to the matching API_STORE call and lets BaseModel.toSubscribe run it with an
 * HttpCallBack adapter. Errors pass to the ModelCallBack unchanged, while a body is forwarded only
 * when non-null, so a null body leaves the caller without any callback. The methods share no state
 * and can be called in any order.
 */
package com.jallalor.bid.activity.mine.vehicle.model;

import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.report.CheckAllRecords;
import com.jallalor.cly.sdk.bean.report.CheckRecords;
import com.jallalor.cly.sdk.bean.report.CheckSelfRecords;
import com.jallalor.cly.sdk.bean.report.ReporyDe;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class VehicleRecordModel extends BaseModel {


    /**
     * The subject is passed to BaseModel; this class adds no fields of its own.
     */
    public VehicleRecordModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * The map goes to API_STORE as given; nothing is validated here.
     */
    public void jxzFaultReport(WeakHashMap<String, Object> map, final ModelCallBack<CheckSelfRecords> modelCallBack) {
        toSubscribe(API_STORE.jxzFaultReport(map), new HttpCallBack<CheckSelfRecords>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode,message);
            }

            @Override
            public void onResponse(CheckSelfRecords data) {
                // The null check keeps null out of onSuccess, and onErrors is not called in its
                // place.
                if (data != null) {
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }

    public void getALLFaultReport(WeakHashMap<String, Object> map, final ModelCallBack<CheckAllRecords> modelCallBack) {
        toSubscribe(API_STORE.getALLFaultReport(map), new HttpCallBack<CheckAllRecords>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode,message);
            }

            @Override
            public void onResponse(CheckAllRecords data) {
                if (data != null) {
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }

    /**
     * Same response type and adapter as getALLFaultReport, with only the API_STORE endpoint
     * differing. A caller can therefore switch between the two without changing its callback.
     */
    public void getALLFaultReportOld(WeakHashMap<String, Object> map, final ModelCallBack<CheckAllRecords> modelCallBack) {
        toSubscribe(API_STORE.getALLFaultReportOld(map), new HttpCallBack<CheckAllRecords>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode,message);
            }

            @Override
            public void onResponse(CheckAllRecords data) {
                if (data != null) {
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }

    /**
     * Returns CheckRecords rather than CheckAllRecords, so its callback type cannot be swapped
     * with those of the two methods above.
     */
    public void getTypeFaultReport(WeakHashMap<String, Object> map, final ModelCallBack<CheckRecords> modelCallBack) {
        toSubscribe(API_STORE.getTypeFaultReport(map), new HttpCallBack<CheckRecords>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode,message);
            }

            @Override
            public void onResponse(CheckRecords data) {
                if (data != null) {
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }

    /**
     * Takes the same kind of map as the other queries; which keys the request needs is decided by
     * API_STORE, not checked here.
     */
    public void getFalutCodeDetail(WeakHashMap<String, Object> map, final ModelCallBack<FalutCodeAnalysis> modelCallBack) {
        toSubscribe(API_STORE.getFalutCodeDetail(map), new HttpCallBack<FalutCodeAnalysis>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode,message);
            }

            @Override
            public void onResponse(FalutCodeAnalysis data) {
                if (data != null) {
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }

    public void getFalutDe(WeakHashMap<String, Object> map, final ModelCallBack<ReporyDe> modelCallBack) {
        toSubscribe(API_STORE.getFalutDe(map), new HttpCallBack<ReporyDe>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode,message);
            }

            @Override
            public void onResponse(ReporyDe data) {
                if (data != null) {
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }

    /**
     * Returns a GetDetailResponse from the selfreport package, unlike the report-package types
     * returned by the other report methods.
     */
    public void getReportDetail(WeakHashMap<String, Object> map, final ModelCallBack<GetDetailResponse> modelCallBack) {
        toSubscribe(API_STORE.getReportDetail(map), new HttpCallBack<GetDetailResponse>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode,message);
            }

            @Override
            public void onResponse(GetDetailResponse data) {
                if (data != null) {
                    modelCallBack.onSuccess(data);
                }
            }
        });
    }
}
