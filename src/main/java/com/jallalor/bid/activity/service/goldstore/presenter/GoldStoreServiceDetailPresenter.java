/*
 * Presents a store's service-detail screen: each public method sends one request through
 * GoldStoreModule and relays the outcome to GoldStoreServiceDetailView, and does nothing when
 * mView is null. Three of the four methods send error code "24001" to a view method ending in
 * Empty. Every other error goes to the normal result method with a false flag. The methods share
 * no state beyond mModel and mView, so they can be called in any order.
 */
package com.jallalor.bid.activity.service.goldstore.presenter;

import com.jallalor.bid.activity.service.goldstore.module.GoldStoreModule;
import com.jallalor.bid.activity.service.goldstore.view.GoldStoreServiceDetailView;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.QuerySchemeVehicleListResponse;
import com.jallalor.cly.sdk.bean.shops.BusinessServiceListResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

 public class GoldStoreServiceDetailPresenter extends BasePresenter<GoldStoreServiceDetailView,GoldStoreModule> {

     public GoldStoreServiceDetailPresenter(GoldStoreServiceDetailView view , PublishSubject<ActivityLifeCycleEvent> lifecycle) {
         super(view, lifecycle);
     }

     @Override
     public GoldStoreModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
         return new GoldStoreModule(lifecycle);
     }


    /**
     * The module calls onSuccess here only for bodies whose isOk is true. This isOk test then
     * picks between an empty message and the body's own message, and both branches pass the body
     * along.
     */
    public void getBusinessServiceDetail(WeakHashMap<String, Object> params){
        mModel.getBusinessServiceDetail(params, new ModelCallBack<BusinessServiceListResponse>() {
            @Override
            public void onSuccess(BusinessServiceListResponse response) {
                if(null != mView){
                    if(response.isOk()) {
                        mView.getShopServiceDetailResultInfo(true ,"" ,response);
                    }else {
                        mView.getShopServiceDetailResultInfo(false ,response.getMessage() ,response);
                    }
                }
            }

            @Override
            public void onErrors(String errorCode, String message) {
                if(null != mView){
                    // getShopServiceDetailResultEmpty takes no arguments, so the message is
                    // dropped on this path.
                    if(errorCode.equals("24001")){
                        mView.getShopServiceDetailResultEmpty();
                    }else {
                        mView.getShopServiceDetailResultInfo(false , message ,null);
                    }
                }
            }
        });
    }

     /**
      * Receives the unwrapped BusinessInfo from the module, which has already rejected responses
      * without one, so success is reported with no further check.
      */
     public void getBusinessInfo(WeakHashMap<String, Object> params){
         mModel.getBusinessInfo(params, new ModelCallBack<BusinessInfo>() {
             @Override
             public void onSuccess(BusinessInfo wsShopsInfo) {
                 if(null != mView){
                     mView.getBusinessInfoResult(true ,"",wsShopsInfo);
                 }
             }

             @Override
             public void onErrors(String errorCode, String message) {
                 if(null != mView){
                     // With the literal on the left, a null errorCode falls through to the else
                     // branch instead of throwing.
                     if("24001".equals(errorCode)){
                         mView.getBusinessInfoResultEmpty(false , message, null);
                     }else {
                         mView.getBusinessInfoResult(false , message ,null);
                     }
                 }
             }
         });
     }

     /**
      * isFirst and isRefresh are not used in the request; they are handed back unchanged to the
      * view on every path.
      */
     public void querySchemeVehicleList(WeakHashMap<String, Object> params , final boolean isFirst ,final boolean isRefresh){
         mModel.querySchemeVehicleList(params, new ModelCallBack<QuerySchemeVehicleListResponse>() {
             @Override
             public void onSuccess(QuerySchemeVehicleListResponse response) {
                 if(null != mView){
                     if(response.isOk()){
                         // Success passes the body's result code, an empty message and the body.
                         // Failure passes the message and null in place of the body.
                         mView.getQuerySchemeVehicleListResult(true ,response.getResult_code() , "",response , isFirst ,isRefresh);
                     }else {
                         mView.getQuerySchemeVehicleListResult(false ,response.getResult_code() , response.getMessage() , null , isFirst , isRefresh);
                     }
                 }
             }

             @Override
             public void onErrors(String errorCode, String message) {
                 if(null != mView){
                     // This path passes false first, as does the non-ok branch above. The module's error
                     // code is passed in the result-code slot.
                     mView.getQuerySchemeVehicleListResult(false , errorCode , message , null , isFirst , isRefresh);
                 }
             }
         });
     }

     /**
      * The module forwards any non-null body here, so a body whose isOk is false still reaches
      * getDefCarInfoResult with the body attached.
      */
     public void getDefCarInfo(WeakHashMap<String, Object> params) {
         mModel.getDefCarInfo(params, new ModelCallBack<VehicleListResponse>() {
             @Override
             public void onSuccess(VehicleListResponse vehicleListResponse) {
                 if(null != mView){
                     if(vehicleListResponse.isOk()) {
                         mView.getDefCarInfoResult(true ,vehicleListResponse.getMessage() ,vehicleListResponse );
                     }else {
                         mView.getDefCarInfoResult(false ,vehicleListResponse.getMessage() ,vehicleListResponse );
                     }
                 }
             }

             @Override
             public void onErrors(String errorCode, String message) {
                 if(null != mView){
                     if("24001".equals(errorCode)){
                         // For "24001" the Empty method receives the error code as well as the
                         // message. The normal result method below gets only the message and a
                         // null body.
                         mView.getDefCarInfoResultEmpty(false ,errorCode , message);
                     }else {
                         mView.getDefCarInfoResult(false ,message ,null);
                     }

                 }
             }
         });

     }
 }
