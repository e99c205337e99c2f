/*
 * Sends the fault-report, fault-code, report-type and refund-price requests and hands the results
 * back through ModelCallBack. Each method passes its WeakHashMap of parameters unchanged to the
 * matching API_STORE call and runs the resulting Observable through the inherited toSubscribe with
 * an HttpCallBack adapter. The adapter forwards error codes and messages as they are, and it
 * forwards a response to onSuccess only when that response is non-null. The lifecycle subject
 * given to the constructor goes to BaseModel, and no method here uses it directly.
 */
package com.jallalor.bid.activity.mine.report.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.report.CheckAllRecords;
import com.jallalor.cly.sdk.bean.report.CheckRecords;
import com.jallalor.cly.sdk.bean.report.CheckSelfRecords;
import com.jallalor.cly.sdk.bean.report.ReportTypes;
import com.jallalor.cly.sdk.bean.report.ReporyDe;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class FaultReportModel extends BaseModel {
    public FaultReportModel(PublishSubject<ActivityLifeCycleEvent> activitySubject) {
        // Hands the activity lifecycle subject to BaseModel; this class adds no fields of its own.
        super(activitySubject);
    }


    /**
     * 车辆诊断信息自行申报
     */
    public void jxzFaultReport(WeakHashMap<String, Object> data, final ModelCallBack<CheckSelfRecords> modelCallBack) {
        // data goes straight into the request with no checks, so the caller must already have put
        // every parameter the endpoint needs.
        Observable<CheckSelfRecords> observable = API_STORE.jxzFaultReport(data);
        // toSubscribe is inherited, so how the subscription is scheduled and disposed is decided
        // in BaseModel, not here.
        toSubscribe(observable, new HttpCallBack<CheckSelfRecords>() {
            @Override
            public void onErrors(String errorcode, String errorMessage) {
                // The error code and message pass through untouched; no retry or mapping happens
                // in this class.
                modelCallBack.onErrors(errorcode, errorMessage);
            }

            @Override
            public void onResponse(CheckSelfRecords response) {
                // A null response calls neither onSuccess nor onErrors, so the caller gets no
                // callback at all; every method below does the same.
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

    /**
     * 新诊断报告
     */
    public void getALLFaultReport(WeakHashMap<String, Object> data, final ModelCallBack<CheckAllRecords> modelCallBack) {
        // This call has the same parameter map and the same CheckAllRecords result as
        // getALLFaultReportOld; only the endpoint differs.
        Observable<CheckAllRecords> observable = API_STORE.getALLFaultReport(data);
        toSubscribe(observable, new HttpCallBack<CheckAllRecords>() {
            @Override
            public void onErrors(String errorcode, String errorMessage) {
                modelCallBack.onErrors(errorcode, errorMessage);
            }

            @Override
            public void onResponse(CheckAllRecords response) {
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

    /**
     * 旧诊断报告
     */
    public void getALLFaultReportOld(WeakHashMap<String, Object> data, final ModelCallBack<CheckAllRecords> modelCallBack) {
        // Callers choose between this endpoint and the one in getALLFaultReport; both results
        // reach onSuccess as CheckAllRecords.
        Observable<CheckAllRecords> observable = API_STORE.getALLFaultReportOld(data);
        toSubscribe(observable, new HttpCallBack<CheckAllRecords>() {
            @Override
            public void onErrors(String errorcode, String errorMessage) {
                modelCallBack.onErrors(errorcode, errorMessage);
            }

            @Override
            public void onResponse(CheckAllRecords response) {
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

    /**
     * 按类型查询诊断报告
     */
    public void getTypeFaultReport(WeakHashMap<String, Object> data, final ModelCallBack<CheckRecords> modelCallBack) {
        // The result here is CheckRecords, not CheckAllRecords, so callers of this method handle a
        // different model from the two full-report calls.
        Observable<CheckRecords> observable = API_STORE.getTypeFaultReport(data);
        toSubscribe(observable, new HttpCallBack<CheckRecords>() {
            @Override
            public void onErrors(String errorcode, String errorMessage) {
                modelCallBack.onErrors(errorcode, errorMessage);
            }

            @Override
            public void onResponse(CheckRecords response) {
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

    /**
     * 查询故障码详情
     */
    public void getFalutCodeDetail(WeakHashMap<String, Object> data, final ModelCallBack<FalutCodeAnalysis> modelCallBack) {
        // Any key this endpoint needs must already be in data; nothing is added to the map here.
        Observable<FalutCodeAnalysis> observable = API_STORE.getFalutCodeDetail(data);
        toSubscribe(observable, new HttpCallBack<FalutCodeAnalysis>() {
            @Override
            public void onErrors(String errorcode, String errorMessage) {
                modelCallBack.onErrors(errorcode, errorMessage);
            }

            @Override
            public void onResponse(FalutCodeAnalysis response) {
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

    /**
     * 查询故障信息
     */
    public void getFalutDe(WeakHashMap<String, Object> data, final ModelCallBack<ReporyDe> modelCallBack) {
        Observable<ReporyDe> observable = API_STORE.getFalutDe(data);
        toSubscribe(observable, new HttpCallBack<ReporyDe>() {
            @Override
            public void onErrors(String errorcode, String errorMessage) {
                modelCallBack.onErrors(errorcode, errorMessage);
            }

            @Override
            public void onResponse(ReporyDe response) {
                // The null check is the only filter applied; fields inside the response are not
                // inspected before it is passed on.
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

    /**
     * 查看申报详情
     */
    public void getReportDetail(WeakHashMap<String, Object> data, final ModelCallBack<GetDetailResponse> modelCallBack) {
        // The result type comes from the selfreport bean package, while the other report calls
        // here use the report package.
        Observable<GetDetailResponse> observable = API_STORE.getReportDetail(data);
        toSubscribe(observable, new HttpCallBack<GetDetailResponse>() {
            @Override
            public void onErrors(String errorcode, String errorMessage) {
                modelCallBack.onErrors(errorcode, errorMessage);
            }

            @Override
            public void onResponse(GetDetailResponse response) {
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

    /**
     * 查询故障类型
     */
    public void getReportType(WeakHashMap<String, Object> data, final ModelCallBack<ReportTypes> modelCallBack) {
        // Like the other calls, this one depends on the caller's map for every parameter, and
        // there is no fallback when a key is missing.
        Observable<ReportTypes> observable = API_STORE.getReportType(data);
        toSubscribe(observable, new HttpCallBack<ReportTypes>() {
            @Override
            public void onErrors(String errorcode, String errorMessage) {
                modelCallBack.onErrors(errorcode, errorMessage);
            }

            @Override
            public void onResponse(ReportTypes response) {
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

    /**
     * 退款费用
     */
    public void getRefundPrice(WeakHashMap<String, Object> data, final ModelCallBack<BaseBean> modelCallBack) {
        // The refund price arrives as a generic BaseBean rather than a dedicated type, so callers
        // read the value from it themselves.
        Observable<BaseBean> observable = API_STORE.getRefundPrice(data);
        toSubscribe(observable, new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String errorcode, String errorMessage) {
                modelCallBack.onErrors(errorcode, errorMessage);
            }

            @Override
            public void onResponse(BaseBean response) {
                // A successful call with a null body is dropped here too, which leaves a waiting
                // caller without onSuccess or onErrors.
                if (response != null) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }
}
