/*
 * Connects WashBeautyView to WashBeautyModule. Each public method starts a module request and
 * turns the module's success or error callback into one result call on the view. The mModel and
 * mView fields come from BasePresenter, and createModel supplies the module. Every callback checks
 * mView for null first, so a response that arrives once mView is null is dropped.
 */
package com.jallalor.bid.activity.service.wash.presenter;

import com.jallalor.bid.activity.service.wash.module.WashBeautyModule;
import com.jallalor.bid.activity.service.wash.view.WashBeautyView;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.wash.CommonTypeBeans;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBeans;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class WashBeautyPresenter extends BasePresenter<WashBeautyView, WashBeautyModule> {
    public WashBeautyPresenter(WashBeautyView view, PublishSubject<ActivityLifeCycleEvent> activityLifeCycleEventPublishSubject) {
        super(view, activityLifeCycleEventPublishSubject);
    }

    @Override
    public WashBeautyModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new WashBeautyModule(subject);
    }

    /**
     * The keywords value is not passed to the module. It is only echoed back to the view with each
     * outcome, so the view receives it together with the result.
     */
    public void getWashBeautyShops(WeakHashMap<String, Object> map, final String keywords) {
        mModel.getWashBeautyShops(map, new ModelCallBack<WashBeautyBeans>() {
            @Override
            public void onSuccess(WashBeautyBeans response) {
                if (mView != null) {
                    mView.getWashBeautyShopsResult(true, "", response,keywords);
                }
            }

            @Override
            public void onErrors(String result_code, String message) {
                if (mView != null){
                    // The result code "24001" goes to the separate empty-result callback instead
                    // of the failure callback. Any other code, including transport errors, is
                    // reported as a failure with the message and a null response.
                    if(result_code.equals("24001")){
                        mView.getWashBeautyShopsResultEmpty(keywords);
                    }else {
                        mView.getWashBeautyShopsResult(false, message, null,keywords);
                    }
                }
            }
        });
    }

    /**
     * On success the view gets true, an empty message and the response. On a module error it gets
     * false, the error message and null.
     */
    public void getBulletinBoard(WeakHashMap<String, Object> weakHashMap) {
        mModel.getBulletinBoard(weakHashMap, new ModelCallBack<GetBulletinBoardResponse>() {
            @Override
            public void onSuccess(GetBulletinBoardResponse response) {
                if (mView != null) {
                    if(response.isOk()){
                        mView.getBulletinBoardResult(true, "", response);
                    }else{
                        mView.getBulletinBoardResult(true, response.getMessage(), null);
                    }
                }
            }

            @Override
            public void onErrors(String result_code, String message) {
                if (mView != null) {
                    mView.getBulletinBoardResult(false, message, null);
                }
            }
        });
    }

    /**
     * Same routing as the bulletin board: success passes the response with an empty message, and a
     * module error passes false, the message and null.
     */
    public void getCommonServiceItemTypes(WeakHashMap<String, Object> weakHashMap) {
        mModel.getCommonServiceItemTypes(weakHashMap, new ModelCallBack<CommonTypeBeans>() {
            @Override
            public void onSuccess(CommonTypeBeans response) {
                if (mView != null) {
                    if(response.isOk()){
                        mView.getCommonItemTypeResult(true, "", response);
                    }else{
                        mView.getCommonItemTypeResult(true, response.getMessage(), null);
                    }
                }
            }

            @Override
            public void onErrors(String result_code, String message) {
                if (mView != null) {
                    mView.getCommonItemTypeResult(false, message, null);
                }
            }
        });
    }
}
