/*
 * Presenter that forwards fault-report queries from its view to a FaultReportModel and turns each
 * model callback into one view call. Every request method passes the caller's parameter map
 * unchanged to the model, together with an anonymous ModelCallBack. On success the callback hands
 * the unwrapped payload to the view. On error it routes the reply either to an empty-result path
 * or to an error-message path. Each callback first checks mView for null, so a reply that arrives
 * when no view is set is dropped.
 */
package com.jallalor.bid.activity.mine.report.presenter;

import com.jallalor.bid.activity.mine.bound.view.CLYResponseCode;
import com.jallalor.bid.activity.mine.report.model.FaultReportModel;
import com.jallalor.bid.activity.mine.report.view.CLYFaultReportView;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.report.CheckAllRecords;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.report.CheckRecords;
import com.jallalor.cly.sdk.bean.report.CheckSelfRecords;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * 获取诊断报告结果
 */
public class CLYFaultReportPresenter extends BasePresenter<CLYFaultReportView, FaultReportModel> {

    public CLYFaultReportPresenter(CLYFaultReportView mView, PublishSubject<ActivityLifeCycleEvent> mLifeCycleSubject) {
        super(mView, mLifeCycleSubject);
    }

    @Override
    public FaultReportModel createModel(PublishSubject<ActivityLifeCycleEvent> mLifeCycleSubject) {
        // Each call returns a new model built around the same lifecycle subject that the presenter
        // was constructed with.
        return new FaultReportModel(mLifeCycleSubject);
    }

    /**
     * Requests the full report list. The view receives the list from getData(), an empty notice,
     * or an error string.
     */
    public void getALLFaultReport(WeakHashMap<String, Object> map) {
        mModel.getALLFaultReport(map, new ModelCallBack<CheckAllRecords>() {
            @Override
            public void onSuccess(CheckAllRecords response) {
                if (null != mView) {
                    mView.getCLYFaultReportResultSuccess(response.getData());
                }
            }

            @Override
            public void onErrors(String err_code, String msg) {
                // A null or empty err_code produces no view call at all, so in that case the view
                // gets no result.
                if (null != mView && !TextUtils.isEmpty(err_code)) {
                    // Code 24016 is treated as an empty result, and the server message is passed
                    // through unchanged.
                    if (err_code.equals("24016")) {
                        mView.getCLYFaultReportResultEmpty(msg);
                    } else {
                        // Other codes are mapped through CLYResponseCode.CODE_1000.stateToObj. The
                        // view shows the mapped text, not the server msg.
                        String obj = CLYResponseCode.CODE_1000.stateToObj(err_code);
                        // Mapped values 1111, 2222 and 8999 become a blank message. For example, a
                        // code that maps to 8999 results in getCLYFaultReportResultErrors("").
                        if (obj.equals("1111") || obj.equals("2222") || obj.equals("8999")) {
                            mView.getCLYFaultReportResultErrors("");
                        } else {
                            mView.getCLYFaultReportResultErrors(obj);
                        }
                    }
                }
            }
        });
    }


    /**
     * Follows the same flow as getALLFaultReport but calls the model's self-check request and
     * treats two codes as empty.
     */
    public void jxzFaultReport(WeakHashMap<String, Object> map) {
        mModel.jxzFaultReport(map, new ModelCallBack<CheckSelfRecords>() {
            @Override
            public void onSuccess(CheckSelfRecords response) {
                if (null != mView) {
                    mView.getCLYFaultReportResultSuccess(response.getData());
                }
            }

            @Override
            public void onErrors(String err_code, String msg) {
                if (null != mView && !TextUtils.isEmpty(err_code)) {
                    // The branch order is the reverse of getALLFaultReport. Codes other than 24016
                    // and 24001 take the mapped-error path, and those two go to the empty path.
                    if (!err_code.equals("24016") && !err_code.equals("24001")) {
                        String obj = CLYResponseCode.CODE_1000.stateToObj(err_code);
                        if (obj.equals("1111") || obj.equals("2222") || obj.equals("8999")) {
                            mView.getCLYFaultReportResultErrors("");
                        } else {
                            mView.getCLYFaultReportResultErrors(obj);
                        }
                    } else {
                        mView.getCLYFaultReportResultEmpty(msg);
                    }
                }
            }
        });
    }

    /**
     * Reads the list from getRESULTS() rather than getData(), and never maps codes through
     * CLYResponseCode.
     */
    public void getTypeFaultReport(WeakHashMap<String, Object> map) {
        mModel.getTypeFaultReport(map, new ModelCallBack<CheckRecords>() {
            @Override
            public void onSuccess(CheckRecords response) {
                if (null != mView) {
                    mView.getCLYFaultReportResultSuccess(response.getRESULTS());
                }
            }

            @Override
            public void onErrors(String err_code, String msg) {
                // Because the equals calls put the constant first, a null err_code falls through
                // to the plain msg branch.
                if (null != mView) {
                    if ("24016".equals(err_code)) {
                        mView.getCLYFaultReportResultEmpty(msg);
                    } else if ("9999".equals(err_code)) {
                        mView.getCLYFaultReportResultErrors("服务器内部错误");
                    } else {
                        mView.getCLYFaultReportResultErrors(msg);
                    }
                }
            }
        });
    }

    /**
     * checkRecord and functionTemp are not sent with the request. They are captured and passed
     * back to the view on both success and failure, so the view receives the same record and value
     * it started with.
     */
    public void getFalutCodeDetail(WeakHashMap<String, Object> map, CheckRecord checkRecord,int functionTemp) {
        mModel.getFalutCodeDetail(map, new ModelCallBack<FalutCodeAnalysis>() {
            @Override
            public void onSuccess(FalutCodeAnalysis response) {
                if (null != mView) {
                    mView.getCLYFalutCodeDetailResultSuccess(response, checkRecord,functionTemp);
                }
            }

            @Override
            public void onErrors(String err_code, String msg) {
                // The error code is ignored, and only msg reaches the view along with the echoed
                // record and value.
                if (null != mView) {
                    mView.getCLYFalutCodeDetailResultErrors(msg, checkRecord,functionTemp);
                }
            }
        });
    }

    /**
     * checkRecord is echoed back only on success. The error callback passes msg alone.
     */
    public void getReportDetail(WeakHashMap<String, Object> map, CheckRecord checkRecord) {
        mModel.getReportDetail(map, new ModelCallBack<GetDetailResponse>() {
            @Override
            public void onSuccess(GetDetailResponse response) {
                if (null != mView) {
                    mView.getCLYFaultReportDetailResultSuccess(response, checkRecord);
                }
            }

            @Override
            public void onErrors(String err_code, String msg) {
                if (null != mView) {
                    mView.getCLYFaultReportDetailResultErrors(msg);
                }
            }
        });
    }
}
