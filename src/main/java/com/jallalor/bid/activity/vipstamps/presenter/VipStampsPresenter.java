/*
 * Connects the coupon view interface to VipStampsModule. createModel builds the model from the
 * lifecycle subject. getVipStamps forwards the request map and maps the model's two callbacks onto
 * the view's single getVipStampsResult method.
 */
package com.jallalor.bid.activity.vipstamps.presenter;

import com.jallalor.bid.activity.vipstamps.model.VipStampsModule;
import com.jallalor.bid.activity.vipstamps.view.VipStampsView;
import com.jallalor.cly.sdk.bean.vipstamps.VipCouponListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class VipStampsPresenter extends BasePresenter<VipStampsView, VipStampsModule> {
    public VipStampsPresenter(VipStampsView view, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(view, lifecycleSubject);
    }

    @Override
    public VipStampsModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new VipStampsModule(lifecycleSubject);
    }

    /**
     * Success reaches the view as (true, "", "", result) and failure as (false, errCode,
     * errMessage, null), so the view must check isSuccess before using the response. Each callback
     * does nothing when mView is null.
     */
    public void getVipStamps(WeakHashMap<String, Object> insureparam) {
        mModel.getVipStamps(insureparam, new ModelCallBack<VipCouponListResponse>() {
            @Override
            public void onSuccess(VipCouponListResponse result) {
                if (mView != null) {
                    mView.getVipStampsResult(true,"","",result);
                }
            }

            @Override
            public void onErrors(String errCode, String errMessage) {
                if (mView != null) {
                    mView.getVipStampsResult(false,errCode,errMessage,null);
                }
            }
        });
    }
}
