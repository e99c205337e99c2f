/*
 * Holds the VipCoupont list of a coupon-list payload, stored as given.
 */
package com.jallalor.cly.sdk.bean.vipstamps;

import java.util.List;

public class VipCouponListData {

    private List<VipCoupont> list;

    public List<VipCoupont> getList() {
        return list;
    }

    public void setList(List<VipCoupont> list) {
        this.list = list;
    }
}
