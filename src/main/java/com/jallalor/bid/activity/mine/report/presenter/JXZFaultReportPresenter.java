/*
 * Presenter for the self-check report screen that sends requests through a FaultReportModel and
 * reports the results to a JXZFaultReportView. Each public method passes the caller's map to the
 * model with an anonymous ModelCallBack that turns success or error into a single view call. Error
 * codes for the self-check list are mapped the same way as in CLYFaultReportPresenter. The
 * refund-price and report-type requests notify the view on success only when the reply is non-null
 * and isOk(), and they always notify it on error.
 */
package com.jallalor.bid.activity.mine.report.presenter;

import com.jallalor.bid.activity.mine.bound.view.CLYResponseCode;
import com.jallalor.bid.activity.mine.report.model.FaultReportModel;
import com.jallalor.bid.activity.mine.report.view.JXZFaultReportView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.report.CheckSelfRecords;
import com.jallalor.cly.sdk.bean.report.ReportTypes;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * 集客宝获取自检报告集合
 */
public class JXZFaultReportPresenter extends BasePresenter<JXZFaultReportView, FaultReportModel> {

    public JXZFaultReportPresenter(JXZFaultReportView mView, PublishSubject<ActivityLifeCycleEvent> mLifeCycleSubject) {
        super(mView, mLifeCycleSubject);
    }

    @Override
    public FaultReportModel createModel(PublishSubject<ActivityLifeCycleEvent> mLifeCycleSubject) {
        return new FaultReportModel(mLifeCycleSubject);
    }

    public void jxzFaultReport(WeakHashMap<String, Object> map) {
        mModel.jxzFaultReport(map, new ModelCallBack<CheckSelfRecords>() {
            @Override
            public void onSuccess(CheckSelfRecords response) {
                if (null != mView) {
                    mView.getJXZFaultReportResultSuccess(response.getData());
                }
            }

            @Override
            public void onErrors(String err_code, String msg) {
                if (null != mView) {
                    // err_code is dereferenced directly, so this callback needs a non-null code.
                    // Codes 24016 and 24001 both mean an empty list, and the view receives no
                    // message for them.
                    if (err_code.equals("24016") || err_code.equals("24001")) {
                        mView.getJXZFaultReportResultEmpty();
                    } else {
                        // Remaining codes go through CLYResponseCode.CODE_1000.stateToObj. A
                        // mapped 1111, 2222 or 8999 is shown as an empty string.
                        String obj = CLYResponseCode.CODE_1000.stateToObj(err_code);
                        if (obj.equals("1111") || obj.equals("2222") || obj.equals("8999")) {
                            mView.getJXZFaultReportResultErrors("");
                        } else {
                            mView.getJXZFaultReportResultErrors(obj);
                        }
                    }
                }
            }
        });
    }

    /**
     * These callbacks call mView without a null check, so a view must still be set when the reply
     * arrives.
     */
    public void getReportDetail(WeakHashMap<String,Object> map, CheckRecord checkRecord){
        mModel.getReportDetail(map, new ModelCallBack<GetDetailResponse>() {
            @Override
            public void onSuccess(GetDetailResponse response) {
                mView.getJXZFaultReportDetailResultSuccess(response,checkRecord);
            }

            @Override
            public void onErrors(String err_code, String msg) {
                mView.getJXZFaultReportDetailResultErrors(msg);
            }
        });
    }

    public void getRefundPrice(WeakHashMap<String, Object> map) {
        mModel.getRefundPrice(map, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                // A null or non-ok reply produces no view call at all. Errors pass false, msg and
                // a null bean instead.
                if(null != result && result.isOk()) {
                    mView.getRefundPriceResult(true,result.getMessage(),result);
                }
            }

            @Override
            public void onErrors(String err_code, String msg) {
                mView.getRefundPriceResult(false,msg,null);
            }
        });
    }

    /**
     * 获取报告类型
     */
    public void getReportType(WeakHashMap<String, Object> map) {
        // Uses the same isOk() gating as getRefundPrice, and also checks mView for null before
        // notifying.
        mModel.getReportType(map, new ModelCallBack<ReportTypes>() {
            @Override
            public void onSuccess(ReportTypes types) {
                if(null != types){
                    if(types.isOk()){
                        if(null != mView) {
                            mView.getFaultReportTypeResult(true,types.getMessage(),types);
                        }
                    }
                }
            }

            @Override
            public void onErrors(String err_code, String msg) {
                // On an error the view gets false and a null ReportTypes, so it must handle a null
                // third argument.
                if(null != mView) {
                    mView.getFaultReportTypeResult(false,msg,null);
                }
            }
        });
    }

}
