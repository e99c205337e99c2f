/*
 * Fetches the VIP vehicle privilege coupon list through the shared API store and turns each
 * outcome into a ModelCallBack call. Requests go through toSubscribe, which uses the lifecycle
 * subject given to the constructor.
 */
package com.jallalor.bid.activity.vipstamps.model;

import com.jallalor.cly.sdk.bean.vipstamps.VipCouponListResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class VipStampsModule extends BaseModel {
    public VipStampsModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * 获取VIP车辆特权券
     *
     * @param requestParams
     * @param modelCallBack
     */
    public void getVipStamps(WeakHashMap<String, Object> requestParams, final ModelCallBack<VipCouponListResponse> modelCallBack) {
        // Both kinds of failure end in modelCallBack.onErrors, so callers handle one error path:
        // HttpCallBack errors, and replies whose isOk() is false.
        toSubscribe(API_STORE.getVipStamps(requestParams), new HttpCallBack<VipCouponListResponse>() {
            @Override
            public void onErrors(String errCode, String errMessage) {
                modelCallBack.onErrors(errCode, errMessage);

            }

            @Override
            public void onResponse(VipCouponListResponse vipCouponListResponse) {
                if (vipCouponListResponse.isOk()) {
                    modelCallBack.onSuccess(vipCouponListResponse);
                } else {
                    // A reply that arrived but is not ok passes its own result code and message on
                    // as errCode and errMessage.
                    modelCallBack.onErrors(vipCouponListResponse.getResult(), vipCouponListResponse.getMessage());
                }
            }
        });
    }
}
