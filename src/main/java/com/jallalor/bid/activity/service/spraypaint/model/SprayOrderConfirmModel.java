/*
 * Wraps the two requests behind order confirmation: loading a business's details for a chosen
 * scheme, and placing a metal-paint order. Each method builds its request from API_STORE with a
 * fixed service method name as the first argument. It passes that request and an HttpCallBack to
 * the inherited toSubscribe, then relays the outcome to the caller's ModelCallBack: onErrors keeps
 * the code and message, and onResponse becomes onSuccess. The model keeps no state of its own; the
 * lifecycle subject from the constructor goes to BaseModel.
 */
package com.jallalor.bid.activity.service.spraypaint.model;

import com.jallalor.cly.sdk.bean.spray.CreateMetalOrderResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessDetailsResp;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import retrofit2.http.Field;
import retrofit2.http.Query;

/**
 * @Description 确认订单Model层
 */

public class SprayOrderConfirmModel extends BaseModel {
    /**
     * SprayOrderConfirmPresenter.createModel is the caller here, passing the presenter's own
     * lifecycle subject.
     */
    public SprayOrderConfirmModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

    /**
     * 商家确认订单
     *
     * @param schemeNumber 方案编号
     * @param items        子项目ID
     * @param businessId   商家ID
     */
    public void metalBusinessDetails(@Query("schemeNumber") String schemeNumber, @Query("items") String items, @Query("businessId") String businessId, @Query("gps") String gps, final ModelCallBack<MetalBusinessDetailsResp> callBack) {
        // Arguments are positional, so they must stay in the order API_STORE.metalBusinessDetails
        // declares; the response is forwarded without any isOk check.
        toSubscribe(API_STORE.metalBusinessDetails("ims.metal.user.metalBusinessDetails", schemeNumber, items, businessId, gps), new HttpCallBack<MetalBusinessDetailsResp>() {
            @Override
            public void onErrors(String errorCode, String message) {
                callBack.onErrors(errorCode, message);
            }

            @Override
            public void onResponse(MetalBusinessDetailsResp response) {
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 金钣喷漆下单接口
     *
     * @param schemeNumber 方案编号
     * @param itemPriceIds 配件价格Id&&配件价格进价Id&&配件Id&&配件名字&&配件价格进价品牌/规格-人工费>金钣喷漆>中网
     * @param businessId   商家ID
     * @param userName     发起人的用户名
     * @param tel          接收验证码电话
     * @param arriveTime   预约时间
     * @param vehicleInfo  车架号&车型&&&&&&&钣金赔损类型&钣金赔损金额&省&市
     */
    public void createMetalOrder(@Field("schemeNumber") String schemeNumber, @Field("itemPriceIds") String itemPriceIds, @Field("businessId") String businessId, @Field("userName") String userName, @Field("tel") String tel, @Field("arriveTime") String arriveTime, @Field("vehicleInfo") String vehicleInfo, final ModelCallBack<CreateMetalOrderResp> callBack) {
        // itemPriceIds and vehicleInfo arrive already joined with the delimiters described above;
        // nothing here splits or checks them before they are sent.
        toSubscribe(API_STORE.createMetalOrder("ims.metal.user.createMetalOrder", schemeNumber, itemPriceIds, businessId, userName, tel, arriveTime, vehicleInfo), new HttpCallBack<CreateMetalOrderResp>() {
            @Override
            public void onErrors(String errorCode, String message) {
                callBack.onErrors(errorCode, message);
            }

            @Override
            public void onResponse(CreateMetalOrderResp createMetalOrderResp) {
                callBack.onSuccess(createMetalOrderResp);
            }
        });
    }
}
