/*
 * Wraps each store request in the same shape: the method takes a WeakHashMap of request parameters
 * and hands the matching API_STORE call to the inherited toSubscribe together with an
 * HttpCallBack. It then turns that callback's outcome into onSuccess or onErrors on the caller's
 * ModelCallBack. Transport errors from HttpCallBack.onErrors are forwarded with their code and
 * message unchanged. The methods differ in how they judge a received body: some require isOk, one
 * requires a nested BusinessInfo, some accept any non-null body, and two forward only non-null
 * bodies and report nothing otherwise. The lifecycle subject given to the constructor goes to
 * BaseModel; no other state is kept here.
 */
package com.jallalor.bid.activity.service.goldstore.module;

import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.QuerySchemeVehicleListResponse;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.cly.sdk.bean.shops.BusinessServiceListResponse;
import com.jallalor.cly.sdk.bean.shops.QueryOtherServiceDetailsResponse;
import com.jallalor.cly.sdk.bean.shops.QueryOtherServiceListResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.sdk.bean.wash.BusinessInfoResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class GoldStoreModule extends BaseModel {

    /**
     * The presenters in this package create an instance in createModel from their own lifecycle
     * subject.
     */
    public GoldStoreModule(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(lifecycle);
    }

    /**
     * The caller receives only the nested BusinessInfo, not the response object. So success here
     * means that nested object is present, not that isOk is true; a body without it is reported
     * through onErrors with its own result code and message.
     */
    public void getBusinessInfo(WeakHashMap<String, Object> params , final ModelCallBack<BusinessInfo> modelCallBack){
        toSubscribe(API_STORE.getBusinessInfo(params), new HttpCallBack<BusinessInfoResponse>() {

            // Each method here passes these failures straight through to the caller's onErrors
            // with the same code and message.
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode , message);
            }

            @Override
            public void onResponse(BusinessInfoResponse response) {
                if(null != response.getBusinessInfo()){
                    modelCallBack.onSuccess(response.getBusinessInfo());
                }else {
                    modelCallBack.onErrors(response.getResult_code() , response.getMessage());
                }
            }
        });
    }

    /**
     * Success needs a non-null body whose isOk is true, and then the whole response is passed on.
     * A non-null body that is not ok reports its own result code and message. A null body reports
     * "-9999" with an empty message, so every response leads to exactly one callback.
     */
    public void getServiceDetail(WeakHashMap<String, Object> params , final ModelCallBack<QueryOtherServiceListResponse> modelCallBack){
        toSubscribe(API_STORE.getServiceDetail(params), new HttpCallBack<QueryOtherServiceListResponse>() {

            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode , message);
            }

            @Override
            public void onResponse(QueryOtherServiceListResponse response) {
                if(response!=null&&response.isOk()) {
                    modelCallBack.onSuccess(response);
                }else if(response!=null){
                    modelCallBack.onErrors(response.getResult_code() , response.getMessage());
                }else {
                    modelCallBack.onErrors("-9999" , "");
                }
            }
        });
    }

    /**
     * Uses the same three-way check as getServiceDetail: an ok body goes to onSuccess, any other
     * body to onErrors with its result code, and a null body to onErrors with "-9999".
     */
    public void getBusinessServiceDetail(WeakHashMap<String, Object> params , final ModelCallBack<BusinessServiceListResponse> modelCallBack){
        toSubscribe(API_STORE.getBusinessServiceDetail(params), new HttpCallBack<BusinessServiceListResponse>() {

            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode , message);
            }

            @Override
            public void onResponse(BusinessServiceListResponse response) {
                if(response!=null&&response.isOk()) {
                    modelCallBack.onSuccess(response);
                }else if(response!=null){
                    modelCallBack.onErrors(response.getResult_code() , response.getMessage());
                }else {
                    modelCallBack.onErrors("-9999" , "");
                }
            }
        });
    }

    /**
     * No isOk test is made here, so any non-null body reaches onSuccess whatever its result code.
     * Only a null body becomes "-9999" with an empty message.
     */
    public void getShopEva(WeakHashMap<String, Object> params , final ModelCallBack<CommentEvaListResponse> modelCallBack){
        toSubscribe(API_STORE.getShopEva(params), new HttpCallBack<CommentEvaListResponse>() {

            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode , message);
            }

            @Override
            public void onResponse(CommentEvaListResponse response) {
                if(null != response){
                    modelCallBack.onSuccess(response);
                }else {
                    modelCallBack.onErrors("-9999" , "");
                }
            }
        });
    }

    /**
     * Like getShopEva, this treats any non-null body as success; GoldStoreServiceProfilePresenter
     * then checks isOk itself.
     */
    public void getOtherServiceDetail(WeakHashMap<String, Object> params , final ModelCallBack<QueryOtherServiceDetailsResponse> modelCallBack){
        toSubscribe(API_STORE.getOtherServiceDetail(params), new HttpCallBack<QueryOtherServiceDetailsResponse>() {

            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode , message);
            }

            @Override
            public void onResponse(QueryOtherServiceDetailsResponse response) {
                if(null != response){
                    modelCallBack.onSuccess(response);
                }else {
                    modelCallBack.onErrors("-9999" , "");
                }
            }
        });
    }

    /**
     * Forwards any non-null body without checking isOk and leaves that test to
     * GoldStoreHomeListPresenter. A null bean triggers neither onSuccess nor onErrors, so the
     * caller gets no callback for it.
     */
    public void getFreeCheckShops(WeakHashMap<String, Object> params , final ModelCallBack<GoldShopsModelParent> modelCallBack){
        toSubscribe(API_STORE.getFreeCheckShops(params), new HttpCallBack<GoldShopsModelParent>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode , message);
            }

            @Override
            public void onResponse(GoldShopsModelParent bean) {
                if(bean != null) {
                    modelCallBack.onSuccess(bean);
                }
            }
        });
    }

    /**
     * Tests isOk on the body directly. The error path passes getResult() as the code, where the
     * other methods pass getResult_code().
     */
    public void querySchemeVehicleList(WeakHashMap<String, Object> params , final ModelCallBack<QuerySchemeVehicleListResponse> modelCallBack){
        toSubscribe(API_STORE.querySchemeVehicleList(params), new HttpCallBack<QuerySchemeVehicleListResponse>() {

            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode , message);
            }

            @Override
            public void onResponse(QuerySchemeVehicleListResponse response) {
                if(response.isOk()){
                    modelCallBack.onSuccess(response);
                }else {
                    modelCallBack.onErrors(response.getResult() , response.getMessage());
                }
            }
        });
    }

    /**
     * Calls the vehicle-list endpoint. Like getFreeCheckShops, it forwards any non-null body and
     * gives no callback for a null one; the isOk test happens in GoldStoreServiceDetailPresenter.
     */
    public void getDefCarInfo(WeakHashMap<String, Object> params, final ModelCallBack<VehicleListResponse> modelCallBack) {
        toSubscribe(API_STORE.getVehicleList(params), new HttpCallBack<VehicleListResponse>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode , message);
            }

            @Override
            public void onResponse(VehicleListResponse response) {
                if(null != response) {
                    modelCallBack.onSuccess(response);
                }
            }
        });
    }
}
