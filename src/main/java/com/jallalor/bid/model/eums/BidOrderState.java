/*
 * Order states, each a string code plus a display label. STATE_FINISH and STATE_FINISH_EVA share
 * the code "4", so a code alone cannot tell them apart. The setters change the single shared
 * constant for every user.
 */
package com.jallalor.bid.model.eums;

import java.io.Serializable;

/**
 * @desc 订单的状态封装
 */

public enum BidOrderState implements Serializable {
    STATE_ALL("0", "全部"),
    STATE_UN_SERVICE("1", "待服务"),
    STATE_UN_PAY("2", "待支付"),
    STATE_FAILED("3", "已失效"),
    STATE_FINISH("4", "已完成"),
    STATE_FINISH_EVA("4", "已评价"),
    STATE_EVALUATE("5", "待评价"),
    STATE_REFUND("6", "退款");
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

    BidOrderState(String stateCode, String stateDesc) {
        this.stateCode = stateCode;
        this.stateDesc = stateDesc;
    }
}
