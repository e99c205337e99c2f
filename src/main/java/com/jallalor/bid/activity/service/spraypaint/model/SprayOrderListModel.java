/*
 * Holds the five order-management requests behind the order list screen: details, paged list,
 * cancel, delete and reschedule. Every method follows one pattern. It builds the request from
 * API_STORE with a fixed service method name first and hands it, with an HttpCallBack, to the
 * inherited toSubscribe. It then forwards errors unchanged through onErrors, and any response
 * through onSuccess without inspecting it. Cancel, delete and reschedule return a bare BaseBean,
 * so SprayOrderListPresenter reports their success using the order number it sent rather than the
 * body. No state is kept between calls.
 */
package com.jallalor.bid.activity.service.spraypaint.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.spray.MetalOrderDetailsResp;
import com.jallalor.cly.sdk.bean.spray.MetalOrderListResp;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import retrofit2.http.Query;

public class SprayOrderListModel extends BaseModel {
    /**
     * The lifecycle subject is handed to BaseModel unchanged; SprayOrderListPresenter.createModel
     * supplies it.
     */
    public SprayOrderListModel(PublishSubject<ActivityLifeCycleEvent> subject) {

        super(subject);
    }

    /**
     * 获取金钣订单详情
     *
     * @param userName
     * @param orderNum
     * @param callBack
     */
    public void metalOrderDetails(@Query("userName") String userName, @Query("orderNum") String orderNum, final ModelCallBack<MetalOrderDetailsResp> callBack) {
        // The whole response is passed up; SprayOrderListPresenter then takes only its
        // getOrderInfo() part for the view.
        toSubscribe(API_STORE.metalOrderDetails("ims.metal.user.metalOrderDetails", userName, orderNum), new HttpCallBack<MetalOrderDetailsResp>() {
            @Override
            public void onErrors(String errorCode, String message) {
                callBack.onErrors(errorCode, message);
            }

            @Override
            public void onResponse(MetalOrderDetailsResp detailsResp) {
                callBack.onSuccess(detailsResp);
            }
        });
    }

    /**
     * 获取金钣订单列表
     *
     * @param userName 用户名
     * @param state    预约单状态all,wait_for_appointment,wait_for_confirm,wait_for_complete,completed,cancel_by_user
     * @param page     页码
     * @param pageSize 每页大小
     * @param callBack
     */
    public void metalOrderList(@Query("userName") String userName, @Query("state") String state, @Query("page") int page, @Query("pageSize") int pageSize, final ModelCallBack<MetalOrderListResp> callBack) {
        // page and pageSize are sent as given with no range check. The presenter treats page 1 as
        // a refresh and any other page as loading more, so callers count pages from 1.
        toSubscribe(API_STORE.metalOrderList("ims.metal.user.metalOrderList", userName, state, page, pageSize), new HttpCallBack<MetalOrderListResp>() {
            @Override
            public void onErrors(String errorCode, String message) {
                callBack.onErrors(errorCode, message);
            }

            @Override
            public void onResponse(MetalOrderListResp metalOrderListResp) {
                callBack.onSuccess(metalOrderListResp);
            }
        });
    }

    /**
     * 金钣喷漆取消订单接口
     *
     * @param userName
     * @param orderNum
     * @param reason
     * @param callBack
     */
    public void metalOrderCancel(@Query("userName") String userName, @Query("orderNum") String orderNum, @Query("reason") String reason, final ModelCallBack<BaseBean> callBack) {
        // userName, orderNum and reason are sent as given, with no check in this method for empty
        // or null values.
        toSubscribe(API_STORE.metalOrderCancel("ims.metal.user.metalOrderCancel", userName, orderNum, reason), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String errorCode, String message) {
                callBack.onErrors(errorCode, message);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                callBack.onSuccess(baseBean);
            }
        });
    }


    /**
     * 金钣喷漆删除订单接口
     *
     * @param userName
     * @param orderNum
     * @param callBack
     */
    public void metalOrderDelete(@Query("userName") String userName, @Query("orderNum") String orderNum, final ModelCallBack<BaseBean> callBack) {
        // Success carries only a BaseBean, and it is not read for a status flag before onSuccess
        // is called.
        toSubscribe(API_STORE.metalOrderDelete("ims.metal.user.metalOrderDelete", userName, orderNum), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String errorCode, String message) {
                callBack.onErrors(errorCode, message);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                callBack.onSuccess(baseBean);
            }
        });
    }

    /**
     * 金钣喷漆更改预约时间接口
     *
     * @param userName
     * @param orderNum
     * @param newTime
     * @param callBack
     */
    public void metalReschedule(@Query("userName") String userName, @Query("orderNum") String orderNum, @Query("newTime") String newTime, final ModelCallBack<BaseBean> callBack) {
        // newTime goes out in whatever string form the caller built; the presenter echoes that
        // same string to the view on success.
        toSubscribe(API_STORE.metalReschedule("ims.metal.user.metalReschedule", userName, orderNum, newTime), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String errorCode, String message) {
                callBack.onErrors(errorCode, message);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                callBack.onSuccess(baseBean);
            }
        });
    }

}
