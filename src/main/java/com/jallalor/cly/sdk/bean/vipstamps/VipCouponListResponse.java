/*
 * Extends BaseBean and nests the payload as a VipCouponListData, whose list carries the individual
 * VipCoupont records.
 */
package com.jallalor.cly.sdk.bean.vipstamps;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * VIP优惠列表返回数据
 */
public class VipCouponListResponse extends BaseBean {

    private VipCouponListData data;

    public VipCouponListData getData() {
        return data;
    }

    public void setData(VipCouponListData data) {
        this.data = data;
    }
}
