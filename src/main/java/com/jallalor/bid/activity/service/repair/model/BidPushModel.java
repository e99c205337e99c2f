/*
 * Wraps the network calls behind repair-bid publishing and its lookups. Each public method hands
 * an API_STORE request to the inherited toSubscribe with an HttpCallBack, and that callback passes
 * the outcome on to the caller's ModelCallBack. Most methods take a WeakHashMap of parameters
 * already built by the presenter; only upLoadImage builds its own map. The methods differ mainly
 * in how they filter a response before calling onSuccess. Nothing is stored between calls beyond
 * what the BaseModel constructor receives.
 */
package com.jallalor.bid.activity.service.repair.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.GrabUploadFileResponse;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.repair.RepairResp;
import com.jallalor.cly.sdk.bean.report.CheckSelfRecords;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class BidPushModel extends BaseModel {


    /**
     * The lifecycle subject is only handed on to BaseModel; this class keeps no fields of its own.
     */
    public BidPushModel(PublishSubject<ActivityLifeCycleEvent> provider) {
        super(provider);
    }

    public void upLoadImage(String base64Image,final ModelCallBack<String> modelCallBack){
        // The operation name goes in as the "method" entry beside the payload rather than as part
        // of the API_STORE call.
        WeakHashMap<String,Object> map=new WeakHashMap<String, Object>();
        map.put("method","ims.bid.base.uploadImage");
        map.put("base64Image",base64Image);
        toSubscribe(API_STORE.uploadImage(map), new HttpCallBack<GrabUploadFileResponse>() {
            @Override
            public void onErrors(String errorCode, String msg) {
                modelCallBack.onErrors(errorCode, msg);
            }
            @Override
            public void onResponse(GrabUploadFileResponse grabUploadFileResponse) {
                // Only the URL string is passed on, so callers get the uploaded image's address
                // and never see the GrabUploadFileResponse itself.
                modelCallBack.onSuccess(grabUploadFileResponse.getUrl());
            }
        });
    }

    public void publishBidding(WeakHashMap<String,Object> requestJson,final ModelCallBack<RepairResp> modelCallBack){
        toSubscribe(API_STORE.publishBidding(requestJson), new HttpCallBack<RepairResp>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code,msg);
            }

            @Override
            public void onResponse(RepairResp repairResp) {
                // This is the only method here that checks isOk itself. A response that arrives
                // but is not OK is turned into onErrors with its result code and message, so
                // callers see only OK responses in onSuccess.
                if(repairResp.isOk()){
                    modelCallBack.onSuccess(repairResp);
                }else {
                    modelCallBack.onErrors(repairResp.getResult_code(),repairResp.getMessage());
                }
            }
        });
    }

    public void jxzFaultReport(WeakHashMap<String,Object> requestJson,final ModelCallBack<CheckSelfRecords> modelCallBack){
        toSubscribe(API_STORE.jxzFaultReport(requestJson), new HttpCallBack<CheckSelfRecords>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code,msg);
            }

            @Override
            public void onResponse(CheckSelfRecords response) {
                // A non-null response goes to onSuccess whatever its status. A null response
                // reaches neither onSuccess nor onErrors, so the caller gets no callback at all;
                // the methods below follow the same rule.
                if (response != null){
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

    public void getReportDetail(WeakHashMap<String,Object> requestJson,final ModelCallBack<GetDetailResponse> modelCallBack){
        toSubscribe(API_STORE.getReportDetail(requestJson), new HttpCallBack<GetDetailResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code,msg);
            }

            @Override
            public void onResponse(GetDetailResponse response) {
                if (response != null){
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

    public void addVehicleInfo(WeakHashMap<String,Object> requestJson,final ModelCallBack<AddVehicleInfoResponse> modelCallBack){
        toSubscribe(API_STORE.addVehicleInfo(requestJson), new HttpCallBack<AddVehicleInfoResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code,msg);
            }

            @Override
            public void onResponse(AddVehicleInfoResponse response) {
                if (response != null){
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }

    /**
     * 获取免费检测店铺
     */
    public void getFreeCheckShops(WeakHashMap<String,Object> requestJson,final ModelCallBack<GoldShopsModelParent> modelCallBack){
        toSubscribe(API_STORE.getFreeCheckShops(requestJson), new HttpCallBack<GoldShopsModelParent>() {
            @Override
            public void onErrors(String errorCode, String msg) {
                modelCallBack.onErrors(errorCode,msg);
            }

            @Override
            public void onResponse(GoldShopsModelParent goldShopsModelParent) {
                if(goldShopsModelParent!=null){
                    modelCallBack.onSuccess(goldShopsModelParent);
                }
            }
        });
    }

    public void againFreeCheck(WeakHashMap<String,Object> requestJson,final ModelCallBack<BaseBean> modelCallBack){
        // The response status is not checked here, so the presenter has to test isOk itself.
        toSubscribe(API_STORE.againFreeCheck(requestJson), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String errorCode, String msg) {
                modelCallBack.onErrors(errorCode,msg);
            }

            @Override
            public void onResponse(BaseBean bean) {
                if(bean!=null){
                    modelCallBack.onSuccess(bean);
                }
            }
        });
    }


    /**
     * 未报价再次询价
     */
    public void gotoFreeCheck(WeakHashMap<String,Object> requestJson,final ModelCallBack<BaseBean> modelCallBack){
        // This sends to API_STORE.againFreeCheck, the same call againFreeCheck makes, with the
        // same null rule. Any difference between the two requests comes only from the requestJson
        // the caller passes.
        toSubscribe(API_STORE.againFreeCheck(requestJson), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String errorCode, String msg) {
                modelCallBack.onErrors(errorCode,msg);
            }

            @Override
            public void onResponse(BaseBean bean) {
                if(bean!=null){
                    modelCallBack.onSuccess(bean);
                }
            }
        });
    }

    /**
     * 获取保养里程数
     */
    public void getMaintainCareMiles(WeakHashMap<String,Object> requestJson,final ModelCallBack<MainCareMiles> modelCallBack){
        // Status is again left to the caller, and BidPushPresenter tests isOk before it uses the
        // mileage data.
        toSubscribe(API_STORE.getMaintainCareMiles(requestJson), new HttpCallBack<MainCareMiles>() {

            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code,msg);
            }

            @Override
            public void onResponse(MainCareMiles bean) {
                if(bean!=null){
                    modelCallBack.onSuccess(bean);
                }
            }
        });

    }

}
