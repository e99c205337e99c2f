/*
 * Contract between the fault report screen and its presenter. The request methods start the list,
 * fault-code and report-detail loads, and each has success and error callbacks through which the
 * presenter reports the outcome. The record and chaozuo travel with the fault-code request so that
 * its callbacks can finish the right action.
 */
package com.jallalor.bid.activity.mine.report.view;

import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface CLYFaultReportView extends BaseView{
    /**
     * @param id 第一次刷新的条目id
     */
    void getCLYFaultReportRequest(int id);

    void getCLYFaultReportResultSuccess(List<CheckRecord> response);

    void getCLYFaultReportResultErrors(String errorMessage);

    void getCLYFaultReportResultEmpty(String errorMessage);

    void getCLYFaultReportDetailRequest(String uuid, CheckRecord checkRecord);

    //　0:跳转故障报告　1:跳转竞价
    void getFalutCodeDetail(CheckRecord checkRecord,int chaozuo);

    void getCLYFalutCodeDetailResultSuccess(FalutCodeAnalysis response, CheckRecord checkRecord, int chaozuo);

    void getCLYFalutCodeDetailResultErrors(String errorMessage, CheckRecord checkRecord, int chaozuo);

    void getCLYFaultReportDetailResultSuccess(GetDetailResponse response, CheckRecord checkRecord);

    void getCLYFaultReportDetailResultErrors(String errorMessage);


}
