/*
 * Defines the refund states, each with a string code and a Chinese description. setOrderState
 * turns an integer status into one of these constants and falls back to STATE_UNKNOWN.
 */
package com.jallalor.bid.model.eums;

public enum RefundDetailState {

    STATE_CANCLE ("10000","车主撤销退款"),
    //失败状态为负数
    STATE_REFUND_FAIL("10001","商家已拒绝退款"),
    //正向进程的订单状态
    STATE_SHOPS_WAIT_CHECK ("10002","已申请退款[待商家审核]"),
    STATE_SHOPS_FINISH_CHECK("10002","退款进行中[商家审核通过]"),
    STATE_SUCCESS("10003","退款成功"),
    /**
     * Fallback that setOrderState returns for any number it does not list.
     */
    STATE_UNKNOWN("9999","未知状态");
    private String stateCode;
    private String stateDesc;

    RefundDetailState(String stateCode, String stateDesc) {
        this.stateCode = stateCode;
        this.stateDesc = stateDesc;
    }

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
    /**
     * Does not change the constant it is called on. It returns a constant chosen only from the
     * argument: -20 gives STATE_CANCLE, 20 gives STATE_SHOPS_FINISH_CHECK, and 15 or 0 gives
     * STATE_UNKNOWN.
     */
    public RefundDetailState setOrderState(int state) {
        switch (state) {
            case -20: {
                return STATE_CANCLE;
            }
            case -10: {
                return STATE_REFUND_FAIL;
            }
            case 10: {
            return STATE_SHOPS_WAIT_CHECK;
        }
            case 20: {
                return  STATE_SHOPS_FINISH_CHECK;
            }
            case 30: {
                return  STATE_SUCCESS;
            }
            default:{
                return STATE_UNKNOWN;
            }
        }
    }
}
