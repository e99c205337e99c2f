/*
 * Declares the view side of a repair bidding screen. Getter methods read the screen's current
 * values: phone, description, contact permission, service mode and module, address, mileage and
 * times, vehicle, faults and check record. Matching show methods write values back. Each request
 * method is paired with success and error callbacks through which its result arrives.
 */
package com.jallalor.bid.activity.service.repair.view;

import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.repair.RepairBiddingRequest;
import com.jallalor.cly.sdk.bean.repair.RepairResp;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface BidPushView extends BaseView {
    String getPhone();

    void showPhone(String phone);

    String getDescribeContent();



    void setContact(boolean isAllow);
    boolean isAllowContact();

    int getServiceMode();
    void showServiceMode(int serviceMode);

    String getServiceModule();


    String getNormalSystem();
    void showNormalSystem(String info);

    AddressBean getAddress();

    void showAddress(AddressBean addr);

    String getMiles();
    String getLastMiles();
    String getBuyTime();
    String getLastTimeMonth();
    String getLastTime();

    void requestMaintainCareMiles();
    /**
     * Result callback for requestMaintainCareMiles: success tells whether item holds a result, and
     * msg carries the accompanying text.
     */
    void getMaintainCareMilesResult(boolean success,String msg,MainCareMiles item);

    /**车辆信息相关*/
    VehicleListBean getCarInfo();

    void updateVehicleInfoRequest(String vin,int brandCode);
    /**
     * Outcomes of updateVehicleInfoRequest; the success callback gets back the same vin and
     * brandCode that were sent, and a plate that already exists has its own error callback.
     */
    void addVehicleInfoSuccess(AddVehicleInfoResponse response, String vin, int brandCode);
    void addVehicleInfoErrors(String msg);
    void addVehicleInfoPlateExistsErrors(String msg);

    void showCarInfo(VehicleListBean info);

    /**健车主诊断相关*/
    String getFaultsReport();
    String getFaults();
    void showFaults(String info);
    /**诊断次数描述*/
    String getDiagnosticId();
    void showDiagnosticId(String strTimes);

    CheckRecord getCheckRecord();
    /**
     * A report sketch can be shown either from a report UUID or from an already loaded CheckRecord
     * with its report type text.
     */
    void showReportSketchByUUID(String reportUUID);
    void showReportSketchByRecord(CheckRecord record,String strReportType);

    /**
     * Submits the built RepairBiddingRequest; the result arrives through the next two callbacks,
     * and the error callback carries both a code and a message.
     */
    void commitFreeCheck(RepairBiddingRequest item);
    void commitFreeCheckResultInfo(RepairResp repairResp);
    void commitFreeCheckResultInfoErrors(String code,String msg);

    void gotoCheckReport();


    void getJXZFaultReportRequest(int serviceModule);
    /**
     * The detail request takes the CheckRecord it belongs to, and the detail success callback gets
     * that record back beside the response, so the handler can pair them.
     */
    void getJXZFaultReportDetailRequest(String faultId, CheckRecord record);
    void getJXZFaultReportResultSuccess(List<CheckRecord> list);
    void getJXZFaultReportResultErrors(String msg);
    void getJXZFaultReportDetailResultSuccess(GetDetailResponse detailResp, CheckRecord record);
    void getJXZFaultReportDetailResultErrors(String msg);
}
