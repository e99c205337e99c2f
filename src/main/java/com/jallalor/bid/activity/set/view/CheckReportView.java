/*
 * Callback contract for the checking screen: a vehicle list request with separate outcomes for
 * success, error, empty result and token timeout, plus a fault report detail request whose success
 * passes back the same CheckRecord given.
 */
package com.jallalor.bid.activity.set.view;

import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface CheckReportView extends BaseView {
    void getVehicleListRequest();

    void getVehicleListSuccess(List<VehicleListBean> list);

    void getVehicleListErrors(String msg);

    void getVehicleListEmpty();

    void getVehicleListTokenTimeOut(String msg);


    void getJXZFaultReportDetailRequest(String vin,CheckRecord checkRecord);

    void getJXZFaultReportDetailResultSuccess(GetDetailResponse response, CheckRecord checkRecord);

    void getJXZFaultReportDetailResultErrors(String json);
}
