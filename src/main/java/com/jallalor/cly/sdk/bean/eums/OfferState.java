package com.jallalor.cly.sdk.bean.eums;

/**
 * State of a shop's offer on a bid, as the offerState code of the server.
 */
public enum OfferState {
    STATE_WAITE_ACCEPT(10, "待接受"),
    STATE_WAITE_SURE(20, "待确认"),
    STATE_UN_PAY(30, "待支付"),
    STATE_UN_SERVICE(40, "待服务"),
    STATE_ACCEPT(50, "已成交"),
    STATE_UN_EVALUATE(60, "待评价"),
    STATE_UN_FINISH(70, "待完成"),
    STATE_INVALIDATE(80, "已失效"),
    STATE_UNKNOWN(-1, "未知状态");

    private final int state;
    private final String stateDesc;

    OfferState(int state, String stateDesc) {
        this.state = state;
        this.stateDesc = stateDesc;
    }

    /** The constant of the code, STATE_UNKNOWN for a code not listed. */
    public OfferState statusToDesc(int state) {
        for (OfferState s : values()) {
            if (s.state == state) return s;
        }
        return STATE_UNKNOWN;
    }
}
