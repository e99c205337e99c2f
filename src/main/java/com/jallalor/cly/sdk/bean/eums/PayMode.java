package com.jallalor.cly.sdk.bean.eums;

/** How an order is paid. */
public enum PayMode {
    PAY_ONLINE(1, "在线支付"),
    PAY_OFFLINE(2, "线下支付");

    private final int payMode;
    private final String payModeDesc;

    PayMode(int payMode, String payModeDesc) {
        this.payMode = payMode;
        this.payModeDesc = payModeDesc;
    }

    public String getPayModeDesc() {
        return payModeDesc;
    }
}
