/*
 * Relays free-check shop lookups and repeat inquiries between FreeCheckServiceShopsView and
 * BidPushModel, turning each outcome into one view call. Apart from publishBidding, every result
 * reaches the view as a success flag, a message, and the response or null. Non-OK responses and
 * transport errors both arrive there as false. Each callback returns early when mView is null.
 */
package com.jallalor.bid.activity.service.repair.presenter;

import com.jallalor.bid.activity.service.repair.model.BidPushModel;
import com.jallalor.bid.activity.service.repair.view.FreeCheckServiceShopsView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.repair.RepairResp;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class FreeCheckServiceShopsPresenter extends BasePresenter<FreeCheckServiceShopsView,BidPushModel> {
    public FreeCheckServiceShopsPresenter(FreeCheckServiceShopsView freeCheckServiceShopsView, PublishSubject<ActivityLifeCycleEvent> provider) {
        super(freeCheckServiceShopsView, provider);
    }

    @Override
    public BidPushModel createModel(PublishSubject<ActivityLifeCycleEvent> provider) {
        // This uses the same BidPushModel class as BidPushPresenter, but each presenter holds its
        // own instance.
        return new BidPushModel(provider);
    }


    public void publishBidding(WeakHashMap<String,Object> requestJson){
        mModel.publishBidding(requestJson, new ModelCallBack<RepairResp>() {
            @Override
            public void onSuccess(RepairResp response) {
                if(mView==null){
                    return;
                }
                // This works like BidPushPresenter.publishBidding: the model already sends non-OK
                // responses to onErrors, so this branch sees only OK ones.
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
     * 获取免费检测店铺
     */
    public void getFreeCheckShops(WeakHashMap<String,Object> requestJson){
        mModel.getFreeCheckShops(requestJson, new ModelCallBack<GoldShopsModelParent>() {
            @Override
            public void onSuccess(GoldShopsModelParent response) {
                if(mView==null){
                    return;
                }
                // The model does not check status for this call, so a non-OK response arrives here
                // and is reported as false with its message and no data.
                if(response.isOk()){
                    mView.getShopsResultInfo(true,response.getMessage(),response);
                }else {
                    mView.getShopsResultInfo(false,response.getMessage(),null);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if(mView==null){
                    return;
                }

                mView.getShopsResultInfo(false,msg,null);
            }
        });
    }

    public void againFreeCheck(WeakHashMap<String,Object> requestJson){
        mModel.againFreeCheck(requestJson, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if(mView==null){
                    return;
                }
                // A non-OK bean becomes false with its own message, matching the onErrors path,
                // which passes the transport message instead.
                if(bean.isOk()){
                    mView.againFreeCheckResultInfo(true,bean.getMessage(),bean);
                }else {
                    mView.againFreeCheckResultInfo(false,bean.getMessage(),null);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if(mView==null){
                    return;
                }

                mView.againFreeCheckResultInfo(false,msg,null);
            }
        });
    }

    /***
     * 未报价再次询价，重新询价
     */
    public void gotoFreeCheck(WeakHashMap<String,Object> requestJson){
        // This goes through the model's gotoFreeCheck, which makes the same API call as
        // againFreeCheck. The results go to gotoNoQuoteFreeCheckResult instead, so the view can
        // tell the two flows apart.
        mModel.gotoFreeCheck(requestJson, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if(mView==null){
                    return;
                }
                if(bean.isOk()){
                    mView.gotoNoQuoteFreeCheckResult(true,bean.getMessage(),bean);
                }else {
                    mView.gotoNoQuoteFreeCheckResult(false,bean.getMessage(),null);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if(mView==null){
                    return;
                }

                mView.gotoNoQuoteFreeCheckResult(false,msg,null);
            }
        });
    }


}
