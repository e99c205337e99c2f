/*
 * Service-type filter values, each a string code plus a label. STATE_ALL uses "-1".
 * STATE_BID_REPAIR holds two codes joined by a comma, "1001,2001", so its code is not a single
 * number.
 */
package com.jallalor.bid.model.eums;

import java.io.Serializable;

/**
 * @desc 订单服务的类型
 */

public enum BidServiceState implements Serializable {
    STATE_ALL("-1", "全部"),
    STATE_BID_REPAIR("1001,2001", "维修竞价"),
    STATE_BID_MAINTAIN("1004", "保养竞价"),
    STATE_BID_INS("1002", "车险竞价");
    String stateCode;
    String stateDesc;

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    BidServiceState(String stateCode, String stateDesc) {
        this.stateCode = stateCode;
        this.stateDesc = stateDesc;
    }
}
