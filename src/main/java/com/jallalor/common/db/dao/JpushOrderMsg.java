package com.jallalor.common.db.dao;

/**
 * The push order message as stored in JPUSH_ORDER_MSG: the fields of the push bean plus the
 * business (shop) it concerns.
 */
public class JpushOrderMsg extends com.jallalor.mds.sdk.qd.bean.JpushOrderMsg {
    private String businessId;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
}
