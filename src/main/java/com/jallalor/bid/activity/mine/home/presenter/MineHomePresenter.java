/*
 * Drives the mine home screen by forwarding parameter maps to MineHomeModule and turning each
 * ModelCallBack into a call on MineHomeView. The request methods share one pattern: skip
 * everything when mView is null, report isOk() as the success flag along with the server message
 * and response, and on onErrors pass false, the error message and a null body. Each method has its
 * own result call on the view. No state is shared between requests, so they can be issued in any
 * order. Order counts and the bid list depart from the pattern, as noted on them.
 */
package com.jallalor.bid.activity.mine.home.presenter;

import com.jallalor.bid.activity.mine.home.module.MineHomeModule;
import com.jallalor.bid.activity.mine.home.view.MineHomeView;
import com.jallalor.cly.sdk.bean.image.ImageUpLoadResponse;
import com.jallalor.cly.sdk.bean.order.OrderAllCount;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.bean.set.ClyUserPullSettingsResponse;
import com.jallalor.cly.sdk.bean.set.GetAutoBiddingSettingResponse;
import com.jallalor.cly.sdk.bean.vip.SeeVipState;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

public class MineHomePresenter extends BasePresenter<MineHomeView, MineHomeModule> {
    public MineHomePresenter(MineHomeView baseView, PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        super(baseView, lifeSubject);
    }

    @Override
    public MineHomeModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
        return new MineHomeModule(lifeSubject);
    }

    /**
     * Reads the auto-bidding setting. The view gets the response even when isOk() is false, so it
     * must check the flag before using the fields.
     */
    public void getAutoSetBidding(WeakHashMap<String, Object> params) {
        mModel.getAutoSetBidding(params, new ModelCallBack<GetAutoBiddingSettingResponse>() {
            @Override
            public void onSuccess(GetAutoBiddingSettingResponse result) {
                if (null != mView) {
                    if (result.isOk()) {
                        mView.getAutoSetBiddingResult(true, result.getMessage(), result);
                    } else {
                        mView.getAutoSetBiddingResult(false, result.getMessage(), result);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (null != mView) {
                    mView.getAutoSetBiddingResult(false, msg, null);
                }
            }
        });
    }

    /**
     * Saves the auto-bidding setting. The reply type is ClyUserPullSettingsResponse, not the type
     * returned by getAutoSetBidding, so the view handles the two results through separate methods.
     */
    public void setAutoSetBidding(WeakHashMap<String, Object> params) {
        mModel.setAutoSetBidding(params, new ModelCallBack<ClyUserPullSettingsResponse>() {
            @Override
            public void onSuccess(ClyUserPullSettingsResponse result) {
                if (null != mView) {
                    if (result.isOk()) {
                        mView.setAutoSetBiddingResult(true, result.getMessage(), result);
                    } else {
                        mView.setAutoSetBiddingResult(false, result.getMessage(), result);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (null != mView) {
                    mView.setAutoSetBiddingResult(false, msg, null);
                }
            }
        });
    }

    /**
     * Saves the head image with the given params. The view receives the ImageUpLoadResponse on
     * both server outcomes, and receives null only after onErrors.
     */
    public void saveImageHead(WeakHashMap<String, Object> params) {
        mModel.saveImageHead(params, new ModelCallBack<ImageUpLoadResponse>() {

            @Override
            public void onSuccess(ImageUpLoadResponse result) {
                if (null != mView) {
                    if(result.isOk()){
                        mView.saveImageHeadResult(true,result.getMessage(),result);
                    }else{
                        mView.saveImageHeadResult(false,result.getMessage(),result);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (null != mView) {
                    mView.saveImageHeadResult(false,msg,null);
                }
            }
        });
    }

    /**
     * Queries the VIP state and reports it through getVipStateResult, using the same isOk() split.
     */
    public void seeVipState(WeakHashMap<String, Object> params) {
        mModel.seeVipState(params, new ModelCallBack<SeeVipState>() {

            @Override
            public void onSuccess(SeeVipState result) {
                if (null != mView) {
                    if(result.isOk()){
                        mView.getVipStateResult(true,result.getMessage(),result);
                    }else{
                        mView.getVipStateResult(false,result.getMessage(),result);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (null != mView) {
                    mView.getVipStateResult(false,msg,null);
                }
            }
        });
    }

    public void getOrderCount(WeakHashMap<String, Object> params) {
        mModel.getOrderCount(params, new ModelCallBack<OrderAllCount>() {

            // Unlike the other requests, this handler does not consult isOk(). Any delivered
            // OrderAllCount is reported with success true and its message.
            @Override
            public void onSuccess(OrderAllCount result) {
                if (null != mView) {
                    mView.getOrderCountResult(true,result.getMessage(),result);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (null != mView) {
                    mView.getOrderCountResult(false,msg,null);
                }
            }
        });
    }

    /**
     * Loads the bid service list. The model delivers the list itself rather than a wrapper, so a
     * success carries an empty message.
     */
    public void bidPublishList(WeakHashMap<String, Object> params) {
        mModel.bidPublishList(params, new ModelCallBack<List<PublishListResponse.DataBean>>() {
            @Override
            public void onSuccess(List<PublishListResponse.DataBean> result) {
                if (null != mView) {
                    // A null list triggers no view call at all, so the view hears nothing back for
                    // that request.
                    if(null != result && null != mView){
                        mView.getBidServiceListResultSuccess(true,"",result);
                    }
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (null != mView) {
                    // Error code "24001" is routed to the empty-list handler instead of the error
                    // handler, and the message is dropped in that case. Every other code reaches
                    // getBidServiceListResultErrors with its message.
                    if("24001".equals(code)){
                        mView.getBidServiceListWithEmptyResult();
                    }else{
                        mView.getBidServiceListResultErrors(msg);
                    }

                }
            }
        });
    }
}
