/*
 * Contract for the fault report screen. Each request method starts a fetch, and the matching
 * result methods report back. It covers a paged check record list filtered by a condition string,
 * a record's detail, the report types and a refund price.
 */
package com.jallalor.bid.activity.mine.report.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.report.ReportTypes;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface JXZFaultReportView extends BaseView {
    /**
     * 获取所有车辆检查记录
     */
    void getJXZFaultReportAllCarRequest(int page,String condition);

    /**
     * 所有车辆检查记录返回
     */
    void getJXZFaultReportResultSuccess(List<CheckRecord> report);

    void getJXZFaultReportResultErrors(String msg);

    /**
     * A list outcome separate from both the success and the error callbacks, with no records
     * passed.
     */
    void getJXZFaultReportResultEmpty();

    /**
     * 获取报告详情
     */
    void getJXZFaultReportDetailRequest(String carId, CheckRecord record);

    /**
     * Takes the CheckRecord together with the response, so the detail can be tied to the record it
     * belongs to.
     */
    void getJXZFaultReportDetailResultSuccess(GetDetailResponse report, CheckRecord record);

    void getJXZFaultReportDetailResultErrors(String msg);

    /**
     * 获取报告类型
     */
    void getFaultReportTypeRequest();

    /**
     * 报告类型返回
     */
    void getFaultReportTypeResult(boolean isSuccess, String msg, ReportTypes data);

    /**
     * 查询退款价格
     */
    void getRefundPriceRequest(String selfReportId);

    void getRefundPriceResult(boolean isSuccess, String msg, BaseBean data);
}
