/*
 * Drives the repair-bid form held by BidPushView. checkRepairParams validates the form, and
 * getRepairRequestContent builds a RepairBiddingRequest from it. The other methods each make one
 * BidPushModel call and turn its outcome into a specific view method. Every network callback first
 * checks mView for null, so a result that arrives after the view is gone is dropped.
 * checkRepairParams has no such guard and needs a live view.
 */
package com.jallalor.bid.activity.service.repair.presenter;

import android.content.Context;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.model.BidPushModel;
import com.jallalor.bid.activity.service.repair.view.BidPushView;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.repair.RepairBiddingRequest;
import com.jallalor.cly.sdk.bean.repair.RepairResp;
import com.jallalor.cly.sdk.bean.repair.RepairServiceContent;
import com.jallalor.cly.sdk.bean.repair.RepairServiceInfo;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.report.CheckSelfRecords;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class BidPushPresenter extends BasePresenter<BidPushView,BidPushModel> {
    public BidPushPresenter(BidPushView bidPushView, PublishSubject<ActivityLifeCycleEvent> provider) {
        super(bidPushView, provider);
    }

    @Override
    public BidPushModel createModel(PublishSubject<ActivityLifeCycleEvent> provider) {
        // Each presenter builds its own BidPushModel from the lifecycle subject it was constructed
        // with.
        return new BidPushModel(provider);
    }

    /**
     * @param requestJson 请求参数
     */
    public void publishBidding(WeakHashMap<String,Object> requestJson){
        mModel.publishBidding(requestJson, new ModelCallBack<RepairResp>() {
            @Override
            public void onSuccess(RepairResp response) {
                if(mView==null){
                    return;
                }
                // BidPushModel.publishBidding already sends non-OK responses to onErrors, so this
                // test only ever sees OK ones. Failures reach the view through
                // commitFreeCheckResultInfoErrors with both code and message.
                if(response.isOk()){
                    mView.commitFreeCheckResultInfo(response);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if(mView==null){
                    return;
                }
                mView.commitFreeCheckResultInfoErrors(code,msg);
            }
        });
    }

    /**
     * 获取车辆故障报告
     * @param requestJson 请求参数
     */
    public void jxzFaultReport(WeakHashMap<String,Object> requestJson){
        mModel.jxzFaultReport(requestJson, new ModelCallBack<CheckSelfRecords>() {

            @Override
            public void onSuccess(CheckSelfRecords response) {
                if(mView==null){
                    return;
                }
                mView.getJXZFaultReportResultSuccess(response.getData());
            }

            @Override
            public void onErrors(String code, String msg) {
                if(mView==null){
                    return;
                }
                // Only the error code is passed on here, while getReportDetail's error path passes
                // only the message.
                mView.getJXZFaultReportResultErrors(code);
            }
        });
    }

    /**
     * 获取故障报告详情
     * @param requestJson 请求参数
     * @param checkRecord 数据
     */
    public void getReportDetail(WeakHashMap<String, Object> requestJson, final CheckRecord checkRecord){
        mModel.getReportDetail(requestJson, new ModelCallBack<GetDetailResponse>() {
            @Override
            public void onSuccess(GetDetailResponse response) {
                if (mView != null){
                    // The CheckRecord passed in is captured and handed back with the detail, so
                    // the view knows which record the detail belongs to without keeping state of
                    // its own.
                    mView.getJXZFaultReportDetailResultSuccess(response,checkRecord);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null){
                    mView.getJXZFaultReportDetailResultErrors(msg);
                }
            }
        });
    }

    /**
     * Checks run in a fixed order, and the first one that fails shows its toast and returns null.
     * A null result therefore means the request was refused and the user has already been told
     * why. A non-null result comes from getRepairRequestContent.
     */
    public RepairBiddingRequest checkRepairParams(Context context,
                                                  String platname,
                                                  String usingname,
                                                  int customers,
                                                  int appTerm,
                                                  int serviceModule,
                                                  String price,
                                                  String orderSn){
        // A car without a carSequence is treated the same as no car, because
        // getRepairRequestContent copies carSequence into the request.
        if(mView.getCarInfo()==null || TextUtils.isEmpty(mView.getCarInfo().getCarSequence())){
            ToastView.setToast(context,context.getString(R.string.toast_bid_repair_car));
            return null;
        }
        // A car that has a sequence but no vehicle number is refused too, with a message asking
        // the user to complete the vehicle information first.
        if (TextUtils.isEmpty(mView.getCarInfo().getVehicleNum())){
            ToastView.setToast(context,"请先完善车辆信息！");
            return null;
        }
        // The phone is checked only when contact is allowed. Then anything shorter than 11
        // characters is refused, while a longer string passes.
        if(mView.isAllowContact()&&mView.getPhone().length()<11){
            ToastView.setToast(context,context.getString(R.string.toast_set_phoneele));
            return null;
        }
        // Service mode 1 needs a saved address with a positive id, because getRepairRequestContent
        // reads that address's id and city for this mode.
        if(mView.getServiceMode()==1&&(mView.getAddress()==null||mView.getAddress().getId()<=0)){
            ToastView.setToast(context,context.getString(R.string.toast_bid_repair_address));
            return null;
        }
        // Module 1004 needs four maintenance fields, each with its own toast, checked as mileage,
        // purchase time, last mileage and then last time.
        if (serviceModule == ServiceModule.SERVICE_1004.getServiceModule()){
            if (TextUtils.isEmpty(mView.getMiles())){
                ToastView.setToast(context,"请输入公里数");
                return null;
            }
            if (TextUtils.isEmpty(mView.getBuyTime())){
                ToastView.setToast(context,"请选择购车时间");
                return null;
            }
            if (TextUtils.isEmpty(mView.getLastMiles())){
                ToastView.setToast(context,"请输入上次保养公里数");
                return null;
            }
            if (TextUtils.isEmpty(mView.getLastTime())){
                ToastView.setToast(context,"请选择上次保养时间");
                return null;
            }
            // The purchase time is compared with the month form of the last maintenance time. When
            // compareTimes returns true, the request is refused as a last service earlier than
            // purchase.
            if (TimeUtils.compareTimes(mView.getBuyTime(),mView.getLastTimeMonth(),2)){
                ToastView.setToast(context,"上次保养时间不能早于购车时间");
                return null;
            }
        }
        // For module 1001, having neither a fault report nor a description gets its own toast
        // before the length check below.
        if (serviceModule == ServiceModule.SERVICE_1001.getServiceModule()&&
                TextUtils.isEmpty(mView.getFaultsReport())&&
                TextUtils.isEmpty(mView.getDescribeContent())){
            ToastView.setToast(context,context.getString(R.string.toast_bid_repair_describe));
            return null;
        }

        // Modules 1001 and 2001 need a description of at least five characters even when a fault
        // report exists. For example, a 1001 request with a fault report and the description "abc"
        // passes the check above but stops here, since length 3 is under 5.
        if((serviceModule == ServiceModule.SERVICE_1001.getServiceModule()||serviceModule == ServiceModule.SERVICE_2001.getServiceModule())&&
                (TextUtils.isEmpty(mView.getDescribeContent())||mView.getDescribeContent().length()<5)){
            ToastView.setToast(context,context.getString(R.string.toast_bid_repair_describe2));
            return null;
        }
        if(serviceModule == ServiceModule.SERVICE_2001.getServiceModule()&&TextUtils.isEmpty(price)){
            ToastView.setToast(context,context.getString(R.string.toast_publish_check_price));
            return null;
        }
        // This runs only with a non-empty price, because the check above returns first. Any price
        // that parses to zero, such as "0" or "0.00", is rejected. A non-numeric price is
        // rejected the same way.
        if (serviceModule == ServiceModule.SERVICE_2001.getServiceModule()&&isZeroOrInvalidPrice(price)){
            ToastView.setToast(context,context.getString(R.string.toast_publish_check_price));
            return null;
        }

        // This last check covers every module: without a fault report, the description must reach
        // five characters. So a 1004 request with no fault report and a four-character description
        // is refused here after all its maintenance fields passed.
        if (TextUtils.isEmpty(mView.getFaultsReport())&&mView.getDescribeContent().length()<5){
            ToastView.setToast(context,context.getString(R.string.toast_repair_describe_service));
            return null;
        }
        return getRepairRequestContent(context,platname,usingname,customers,appTerm,serviceModule,price,orderSn);
    }

    /**
     * Double.parseDouble trims surrounding whitespace and accepts exponent forms, so " 0 " and
     * "0e3" also count as zero. A string it cannot parse counts as invalid instead of throwing.
     */
    private static boolean isZeroOrInvalidPrice(String price){
        try {
            return Double.parseDouble(price) == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * This assumes checkRepairParams has passed, because the car, and the address in mode 1, are
     * read without null checks. platname goes to userName and usingname to the request's
     * serviceModule, while the int serviceModule only picks which content fields are filled.
     */
    private RepairBiddingRequest getRepairRequestContent(Context context, String platname, String usingname, int customers, int appTerm,
                                                         int serviceModule,String price,String orderSn){
        RepairBiddingRequest params=new RepairBiddingRequest();
        params.setUserName(platname);
        params.setServiceModule(usingname);
        RepairServiceInfo serviceInfo=new RepairServiceInfo();
        serviceInfo.setCustomer(customers);
        serviceInfo.setClient(appTerm);
        serviceInfo.setCarSequence(mView.getCarInfo().getCarSequence());
        serviceInfo.setContact(mView.getPhone());
        serviceInfo.setAllowContact(mView.isAllowContact()?1:0);
        serviceInfo.setServiceMode(mView.getServiceMode());
        // Mode 1 takes the city from the chosen address; any other mode uses the shops city stored
        // in SharedFileUtils.
        if(mView.getServiceMode()==1){
            serviceInfo.setAddressInfoId(mView.getAddress().getId());
            serviceInfo.setCity(mView.getAddress().getCity());
        }else {
            serviceInfo.setCity(SharedFileUtils.getInstance(context).getShopsCity());
        }

        params.setServiceInfo(serviceInfo);
        RepairServiceContent serviceContent=new RepairServiceContent();
        // Module 2001 carries the price with thePrice 1, module 1004 leaves thePrice unset, and
        // every other module sets thePrice 0.
        if(serviceModule==ServiceModule.SERVICE_2001.getServiceModule()){
            serviceContent.setPrice(price);//价格
            serviceContent.setThePrice(1);
        }
        else if(serviceModule==ServiceModule.SERVICE_1004.getServiceModule()){
            //车辆保养 四个必填参数
            serviceContent.setMileage(mView.getMiles());
            serviceContent.setBuyCarTime(mView.getBuyTime());
            serviceContent.setLastMileage(mView.getLastMiles());
            serviceContent.setLastTime(mView.getLastTime());
        }else {
            serviceContent.setThePrice(0);
        }
        // The optional fields below are set only when non-empty, so an empty value leaves the
        // field as RepairServiceContent was constructed.
        if (!TextUtils.isEmpty(orderSn)){
            serviceContent.setClySn(orderSn);
        }
        if(!TextUtils.isEmpty(mView.getDescribeContent())) {
            serviceContent.setDescription(mView.getDescribeContent());//车辆描述
        }
        if (!TextUtils.isEmpty(mView.getFaults())){
            serviceContent.setFaults(mView.getFaults());
        }
        if (!TextUtils.isEmpty(mView.getNormalSystem())){
            serviceContent.setNormalSystem(mView.getNormalSystem());
        }
        if (!TextUtils.isEmpty(mView.getDiagnosticId())){
            serviceContent.setDiagnosticId(mView.getDiagnosticId());
        }
        params.setServiceContent(serviceContent);
        return params;
    }

    public void addVehicleInfo(WeakHashMap<String,Object> requestJson,final String value,final int swiValue){
        mModel.addVehicleInfo(requestJson, new ModelCallBack<AddVehicleInfoResponse>() {
            @Override
            public void onSuccess(AddVehicleInfoResponse response) {
                if(mView==null){
                    return;
                }
                // value and swiValue are not sent anywhere; they are captured so the view gets
                // them back with the response.
                mView.addVehicleInfoSuccess(response,value,swiValue);
            }
            @Override
            public void onErrors(String code, String msg) {
                if(mView==null){
                    return;
                }
                // Error code "24033" gets its own view method, addVehicleInfoPlateExistsErrors.
                // Every other code goes to addVehicleInfoErrors with only the message.
                if (code.equals("24033")){
                    mView.addVehicleInfoPlateExistsErrors(msg);
                }else {
                    mView.addVehicleInfoErrors(msg);
                }
            }
        });
    }

    /**
     * 获取保养里程数
     * @param requestJson 请求参数
     */
    public void getMaintainCareMiles(WeakHashMap<String, Object> requestJson) {
        mModel.getMaintainCareMiles(requestJson, new ModelCallBack<MainCareMiles>() {
            @Override
            public void onSuccess(MainCareMiles response) {
                // A response that arrives but is not OK produces no view call at all. Only
                // onErrors reports a failure, and it passes a null payload.
                if (mView!=null && response != null && response.isOk()) {
                    mView.getMaintainCareMilesResult(true,response.getMessage(),response);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null){
                    mView.getMaintainCareMilesResult(false,msg,null);
                }
            }
        });

    }
}
