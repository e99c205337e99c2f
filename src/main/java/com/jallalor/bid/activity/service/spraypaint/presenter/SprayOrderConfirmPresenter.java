/*
 * Drives the order confirmation screen. It asks SprayOrderConfirmModel for a business's details on
 * a scheme and to create the order, then routes each outcome to a matching SprayOrderConfirmView
 * method. Every callback checks mView for null first and skips the update when no view is
 * attached. Error callbacks pass only the message to the view; the error code is dropped.
 */
package com.jallalor.bid.activity.service.spraypaint.presenter;

import com.jallalor.bid.activity.service.spraypaint.model.SprayOrderConfirmModel;
import com.jallalor.bid.activity.service.spraypaint.view.SprayOrderConfirmView;
import com.jallalor.cly.sdk.bean.spray.CreateMetalOrderResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessDetailsResp;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import retrofit2.http.Field;
import retrofit2.http.Query;

/**
 * @Description 确认订单Presenter层
 */

public class SprayOrderConfirmPresenter extends BasePresenter<SprayOrderConfirmView, SprayOrderConfirmModel> {

    /**
     * mView and mModel, used below, come from BasePresenter, which receives the view and subject
     * here.
     */
    public SprayOrderConfirmPresenter(SprayOrderConfirmView baseView, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(baseView, subject);
    }

    /**
     * Builds the model on the same lifecycle subject the presenter was given.
     */
    @Override
    public SprayOrderConfirmModel createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new SprayOrderConfirmModel(subject);
    }

    /**
     * 商家确认订单
     * @param schemeNumber 方案编号
     * @param items 子项目ID
     * @param businessId 商家ID
     */
    public void metalBusinessDetails(@Query("schemeNumber") String schemeNumber,@Query("items")String items,@Query("businessId")String businessId,@Query("gps")String gps){
        // The response goes to showConfirmOrderInfo whole, with no status check here or in the
        // model.
        mModel.metalBusinessDetails(schemeNumber, items, businessId, gps,new ModelCallBack<MetalBusinessDetailsResp>() {
            @Override
            public void onSuccess(MetalBusinessDetailsResp response) {
                if (mView!=null)
                    mView.showConfirmOrderInfo(response);
            }

            @Override
            public void onErrors(String errorCode, String message) {
                // Only the message reaches onLoadConfirmInfoError; errorCode is not passed on.
                if (mView!=null)
                    mView.onLoadConfirmInfoError(message);
            }
        });
    }

    /**
     * 金钣喷漆下单接口
     * @param schemeNumber 方案编号
     * @param itemPriceIds 配件价格Id&&配件价格进价Id&&配件Id&&配件名字&&配件价格进价品牌/规格-人工费>金钣喷漆>中网
     * @param businessId 商家ID
     * @param userName 发起人的用户名
     * @param tel 接收验证码电话
     * @param arriveTime 预约时间
     * @param vehicleInfo 车架号&车型&&&&&&&钣金赔损类型&钣金赔损金额&省&市
     */
    public void createMetalOrder(@Field("schemeNumber") String schemeNumber,
                                 @Field("itemPriceIds") String itemPriceIds, @Field("businessId") String businessId,
                                 @Field("userName") String userName, @Field("tel") String tel,
                                 @Field("arriveTime") String arriveTime, @Field("vehicleInfo") String vehicleInfo){
        // Arguments pass through to the model in the same order. Success hands the whole
        // CreateMetalOrderResp to onCreateOrderSuccess, and failure sends just the message to
        // onCreateOrderError.
        mModel.createMetalOrder(schemeNumber, itemPriceIds, businessId, userName, tel, arriveTime, vehicleInfo,new ModelCallBack<CreateMetalOrderResp>() {
            @Override
            public void onSuccess(CreateMetalOrderResp response) {
                if (mView!=null)
                    mView.onCreateOrderSuccess(response);
            }

            @Override
            public void onErrors(String errorCode, String message) {
                if (mView!=null)
                    mView.onCreateOrderError(message);
            }
        });
    }
}
