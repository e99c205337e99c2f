/*
 * Drives the metal-paint order list screen through SprayOrderListModel: order details, paged
 * listing, cancel, delete and reschedule. Each call routes success and failure to a dedicated
 * SprayOrderListView method, skipping the view when mView is null. Paging is keyed on the page
 * number: page 1 means refresh, and any other page means loading more. For cancel, delete and
 * reschedule, the view learns which order changed from the arguments captured at call time, since
 * the server returns only a BaseBean.
 */
package com.jallalor.bid.activity.service.spraypaint.presenter;

import com.jallalor.bid.activity.service.spraypaint.model.SprayOrderListModel;
import com.jallalor.bid.activity.service.spraypaint.view.SprayOrderListView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.spray.MetalOrderDetailsResp;
import com.jallalor.cly.sdk.bean.spray.MetalOrderListResp;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import retrofit2.http.Query;

public class SprayOrderListPresenter extends BasePresenter<SprayOrderListView, SprayOrderListModel> {


    /**
     * mView and mModel, used below, are inherited from BasePresenter, which receives the view and
     * subject here.
     */
    public SprayOrderListPresenter(SprayOrderListView baseView, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(baseView, subject);
    }

    /**
     * Builds the model on the presenter's own lifecycle subject.
     */
    @Override
    public SprayOrderListModel createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new SprayOrderListModel(subject);
    }

    /**
     * 获取金钣订单详情
     * @param userName 用户名
     * @param orderNum 预约订单id
     */
    public void metalOrderDetails(@Query("userName") String userName, @Query("orderNum") final String orderNum){
        // orderNum is declared final so the anonymous callback could capture it, but this callback
        // does not read it.
        mModel.metalOrderDetails(userName, orderNum, new ModelCallBack<MetalOrderDetailsResp>() {
            @Override
            public void onSuccess(MetalOrderDetailsResp response) {
                if (mView != null) {
                    // Only getOrderInfo() reaches the view; the rest of the response is dropped.
                    mView.onOrderDetailSuccess(response.getOrderInfo());
                }
            }

            @Override
            public void onErrors(String errorCode, String message) {
                if (mView != null) {
                    mView.onOrderDetailFailed(message);
                }
            }

        });
    }

    /**
     * 获取金钣订单列表
     * @param userName 用户名
     * @param state 预约单状态all,wait_for_appointment,wait_for_confirm,wait_for_complete,completed,cancel_by_user
     * @param page 页码
     * @param pageSize 每页大小
     */
    public void metalOrderList(@Query("userName") String userName, @Query("state") String state, @Query("page") final int page ,@Query("pageSize")int pageSize){
        // page is final so the callbacks can read it after the request returns.
        mModel.metalOrderList(userName, state, page, pageSize,new ModelCallBack<MetalOrderListResp>() {
            @Override
            public void onSuccess(MetalOrderListResp response) {
                if (mView != null) {
                    // For example, page 1 goes to onRefreshData and page 3 to onLoadMoreData. A
                    // page of 0 or below also counts as loading more.
                    if (page == 1) {
                        mView.onRefreshData(response.getOrderList());
                    } else {
                        mView.onLoadMoreData(response.getOrderList());
                    }

                }
            }

            @Override
            public void onErrors(String errorCode, String message) {
                if (mView != null) {
                    // Errors split the same way, so a failed page 1 reports onRefreshError and any
                    // later page reports onLoadMoreError.
                    if (page == 1) {
                        mView.onRefreshError(message);
                    } else {
                        mView.onLoadMoreError(message);
                    }
                }
            }

        });
    }

    /**
     * 金钣喷漆取消订单接口
     * @param userName 用户名
     * @param orderNum 预约订单id
     * @param reason 取消原因
     */
    public void metalOrderCancel(@Query("userName") String userName, @Query("orderNum") final String orderNum, @Query("reason") String reason){
        mModel.metalOrderCancel(userName, orderNum, reason, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean){
            if (mView!=null){
                // The orderNum argument captured at call time is reported, not anything read from
                // the BaseBean.
                mView.onMetalCancelSuccess(orderNum);
            }
            }

            @Override
            public void onErrors(String errorCode, String message) {
                if (mView!=null){
                    mView.onMetalCancelFailed(message);

                }
            }
        });
    }


    /**
     * 金钣喷漆删除订单接口
     * @param userName 用户名
     * @param orderNum 预约订单id
     */
    public void metalOrderDelete(@Query("userName") String userName, @Query("orderNum") final String orderNum){
        mModel.metalOrderDelete(userName, orderNum,new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                if (mView!=null){
                    // Reports the captured orderNum, as cancel does.
                    mView.onMetalDeleteSuccess(orderNum);

                }
            }

            @Override
            public void onErrors(String errorCode, String message) {
                if (mView!=null){
                    mView.onMetalDeleteFailed(message);
                }
            }
        });
    }

    /**
     * 金钣喷漆更改预约时间接口
     * @param userName 用户名
     * @param orderNum 预约订单id
     * @param newTime 更改时间
     */
    public void metalReschedule(@Query("userName") String userName, @Query("orderNum") final String orderNum, @Query("newTime") final String newTime){
        mModel.metalReschedule(userName, orderNum, newTime,new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response){
                if (mView!=null){

                    // Both captured values go to the view, so it receives the same newTime string
                    // that was sent.
                    mView.onMetalRescheduleSuccess(orderNum,newTime);
                }
            }

            @Override
            public void onErrors(String errorCode, String message) {
                if (mView!=null){
                    mView.onMetalRescheduleFailed(message);
                }
            }
        });
    }

}
