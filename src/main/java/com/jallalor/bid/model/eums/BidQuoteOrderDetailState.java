/*
 * Order-detail states, each a string code plus a display label, together with setOrderState.
 * setOrderState derives one state from four ints: order status, service code, refund status and
 * pay status. It never reads the constant it is called on; it picks a constant from its arguments
 * alone, so any constant can serve as the receiver. Any combination it does not match falls back
 * to STATE_UNKNOWN.
 */
package com.jallalor.bid.model.eums;

public enum BidQuoteOrderDetailState {
    STATE_UNPAY("10000", "待支付"),
    STATE_PAY("10001", "已支付"),
    STATE_ACCEPT("10002", "待服务"),
    STATE_FINISH("10003", "已完成"),
    STATE_FINISH_EVA("10013", "待评价"),
    STATE_UNCANCEL("10004", "未取消"),
    STATE_BUSINESS_CANCEL("10005", "商家取消"),
    STATE_USER_CANCEL("10006", "已支付"),
    STATE_TIME_OUT("10007", "订单超时取消"),
    STATE_INVALIDATE("10567", "已失效"),
    STATE_CANCLE("10568", "已取消"),
    STATE_SHOP_CANCLE("10569", "已失效"),
    STATE_REFUND_FAIL("10008", "退款失败"),
    STATE_REFUND_NONE("10009", "无退款"),
    STATE_REFUND_VERY_ING("10010", "待审核"),
    STATE_REFUND_ING("10011", "退款中"),
    STATE_REFUND_SUCCESS("10012", "退款成功"),
    STATE_UNKNOWN("9999", "未知状态");
    private String stateCode;
    private String stateDesc;

    BidQuoteOrderDetailState(String stateCode, String stateDesc) {
        this.stateCode = stateCode;
        this.stateDesc = stateDesc;
    }

    public String getStateCode() {
        return stateCode;
    }

    /**
     * Enum constants are single shared instances, so this setter, like setStateDesc, changes the
     * value seen by every user of the constant.
     */
    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public BidQuoteOrderDetailState setOrderState(int orderStatus, int serviceCode, int refundStatus, int payStatus) {
        // STATE_UNKNOWN is kept for any service code outside 0 to 3, for an order status other
        // than 10, 20, 30, 40 or 50 in a branch that reads it, and for an unmatched refund status.
        // For example, serviceCode 0 with orderStatus 60 returns STATE_UNKNOWN.
        BidQuoteOrderDetailState state = BidQuoteOrderDetailState.STATE_UNKNOWN;
        // Service code 0 ignores payStatus. Here status 10 gives STATE_UNPAY and refund status 0
        // gives STATE_PAY.
        if (serviceCode == 0) {
            switch (orderStatus) {
                case 10:
                    state = BidQuoteOrderDetailState.STATE_UNPAY;
                    break;
                // Statuses 20 and 30 are treated the same, and the refund status picks the state.
                // For example, serviceCode 0, orderStatus 30, refundStatus 10 gives
                // STATE_REFUND_VERY_ING.
                case 20:
                case 30:
                    switch (refundStatus) {
                        case -20:
                            state = BidQuoteOrderDetailState.STATE_USER_CANCEL;
                            break;
                        case -10:
                            state = BidQuoteOrderDetailState.STATE_REFUND_FAIL;
                            break;
                        case 0:
                            state = BidQuoteOrderDetailState.STATE_PAY;
                            break;
                        case 10:
                            state = BidQuoteOrderDetailState.STATE_REFUND_VERY_ING;
                            break;
                        case 20:
                            state = BidQuoteOrderDetailState.STATE_REFUND_ING;
                            break;
                        case 30:
                            state = BidQuoteOrderDetailState.STATE_REFUND_SUCCESS;
                            break;
                    }
                    break;
                // In every branch that reads the order status, 40 maps to STATE_FINISH_EVA and 50
                // maps to STATE_FINISH.
                case 40:
                    state = BidQuoteOrderDetailState.STATE_FINISH_EVA;
                    break;
                case 50:
                    state = BidQuoteOrderDetailState.STATE_FINISH;
                    break;
            }
        } else if (serviceCode == 1 || serviceCode == 3) {
            // Service codes 1 and 3 require payStatus 1. Any other pay status gives
            // STATE_INVALIDATE whatever the order status is.
            if (payStatus==1) {
                switch (orderStatus) {
                    case 10:
                        // Unlike service code 0, status 10 gives STATE_CANCLE here, and refund
                        // status 0 below gives STATE_INVALIDATE instead of STATE_PAY.
                        state = BidQuoteOrderDetailState.STATE_CANCLE;
                        break;
                    case 20:
                    case 30:
                        switch (refundStatus) {
                            case -20:
                                state = BidQuoteOrderDetailState.STATE_USER_CANCEL;
                                break;
                            case -10:
                                state = BidQuoteOrderDetailState.STATE_REFUND_FAIL;
                                break;
                            case 0:
                                state = BidQuoteOrderDetailState.STATE_INVALIDATE;
                                break;
                            case 10:
                                state = BidQuoteOrderDetailState.STATE_REFUND_VERY_ING;
                                break;
                            case 20:
                                state = BidQuoteOrderDetailState.STATE_REFUND_ING;
                                break;
                            case 30:
                                state = BidQuoteOrderDetailState.STATE_REFUND_SUCCESS;
                                break;
                        }
                        break;
                    case 40:
                        state = BidQuoteOrderDetailState.STATE_FINISH_EVA;
                        break;
                    case 50:
                        state = BidQuoteOrderDetailState.STATE_FINISH;
                        break;
                }
            } else {
                state = BidQuoteOrderDetailState.STATE_INVALIDATE;
            }
        } else if (serviceCode == 2) {
            // When paid, service code 2 maps exactly like codes 1 and 3. When unpaid, it gives
            // STATE_SHOP_CANCLE instead of STATE_INVALIDATE.
            if (payStatus==1) {
                switch (orderStatus) {
                    case 10:
                        state = BidQuoteOrderDetailState.STATE_CANCLE;
                        break;
                    case 20:
                    case 30:
                        switch (refundStatus) {
                            case -20:
                                state = BidQuoteOrderDetailState.STATE_USER_CANCEL;
                                break;
                            case -10:
                                state = BidQuoteOrderDetailState.STATE_REFUND_FAIL;
                                break;
                            case 0:
                                state = BidQuoteOrderDetailState.STATE_INVALIDATE;
                                break;
                            case 10:
                                state = BidQuoteOrderDetailState.STATE_REFUND_VERY_ING;
                                break;
                            case 20:
                                state = BidQuoteOrderDetailState.STATE_REFUND_ING;
                                break;
                            case 30:
                                state = BidQuoteOrderDetailState.STATE_REFUND_SUCCESS;
                                break;
                        }
                        break;
                    case 40:
                        state = BidQuoteOrderDetailState.STATE_FINISH_EVA;
                        break;
                    case 50:
                        state = BidQuoteOrderDetailState.STATE_FINISH;
                        break;
                }
            } else {
                state = BidQuoteOrderDetailState.STATE_SHOP_CANCLE;
            }
        }
        return state;
    }
}
