/*
 * Declares what the coupon list screen implements: a request trigger, a result callback carrying
 * success flag, error code, message and response, and a separate empty-data callback.
 */
package com.jallalor.bid.activity.vipstamps.view;

import com.jallalor.cly.sdk.bean.vipstamps.VipCouponListResponse;
import com.jallalor.core.base.view.BaseView;

public interface VipStampsView extends BaseView {

    /**
     * 获取VIP车辆特权券-结果
     *
     * @param isSuccess
     * @param errCode
     * @param errMessage
     * @param result
     */
    void getVipStampsResult(boolean isSuccess, String errCode, String errMessage, VipCouponListResponse result);

    /**
     * 获取VIP车辆特权券-数据为空时
     */
    void getVipStampsResultEmpty();

    /**
     * 获取VIP车辆特权券-请求
     *
     */
    void requetVipStamps();
}
