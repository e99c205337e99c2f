/*
 * Presenter for a quote order's detail screen, backed by BidQuoteOrderModule. Each of its three
 * methods forwards a parameter map to the matching module call. It converts the ModelCallBack
 * outcome into a view result and does nothing when mView is null. Only the detail call inspects
 * the payload and the error code; cancel and delete pass the response or message straight through.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.jallalor.bid.activity.service.common.module.BidQuoteOrderModule;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidQuoteOrderDetailView;
import com.jallalor.cly.sdk.bean.order.OrderDetailsResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceBidQuoteOrderDetailPresenter extends BasePresenter<InsuranceBidQuoteOrderDetailView, BidQuoteOrderModule> {
    public InsuranceBidQuoteOrderDetailPresenter(InsuranceBidQuoteOrderDetailView view, PublishSubject<ActivityLifeCycleEvent> lifeCycleEventPublishSubject) {
        super(view, lifeCycleEventPublishSubject);
    }

    @Override
    public BidQuoteOrderModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeCycleEventPublishSubject) {
        return new BidQuoteOrderModule(lifeCycleEventPublishSubject);
    }
    /**
     *@描述 询价单详情
     */

    public void bidQuoteOrderDetail(WeakHashMap<String, Object> params){
        mModel.bidQuoteOrderDetail(params, new ModelCallBack<OrderDetailsResponse>() {
            @Override
            public void onSuccess(OrderDetailsResponse response) {
                // Checked first, so a result arriving with no view is dropped before the response
                // is read.
                if (mView!=null){
                    // A success callback without data, or without car insurance data, is still
                    // reported as a failure, using the response's own message.
                    if (response.getData()==null||response.getData().getCarInsurance()==null){
                        mView.bidQuoteOrderDetailResult(false,response.getMessage(),null);
                    }else{
                        // Only the car insurance part of the data is handed to the view.
                        mView.bidQuoteOrderDetailResult(true,"",response.getData().getCarInsurance());
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView!=null){
                    // Error code 24026 goes to bidQuoteOrderDetailAlreadyDelResult with just the
                    // message; every other code gets the ordinary failure result with null data.
                    if ("24026".equals(code)) {
                        mView.bidQuoteOrderDetailAlreadyDelResult(msg);
                    }else {
                        mView.bidQuoteOrderDetailResult(false,msg,null);
                    }
                }
            }
        });
    }


    /**
     *@描述 询价单取消
     */
    public void bidQuoteOrderCancel(WeakHashMap<String, Object> params) {
        mModel.bidQuoteOrderCancel(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView!=null){
                    // The response string is passed as the message with the success flag.
                    mView.bidQuoteOrderCancelResult(true,response);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView!=null){
                    mView.bidQuoteOrderCancelResult(false,msg);
                }

            }
        });
    }

    /**
     *@描述 删除询价单
     */
    public void bidQuoteOrderDelete(WeakHashMap<String, Object> params){
        mModel.bidQuoteOrderDelete(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView!=null){
                    // Mirrors cancel: success passes the response string, failure passes the
                    // message, and the error code is not used.
                    mView.bidQuoteOrderDeleteResult(true,response);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView!=null){
                    mView.bidQuoteOrderDeleteResult(false,msg);
                }
            }
        });
    }
}
