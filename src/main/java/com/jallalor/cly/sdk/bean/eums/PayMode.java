/*
 * Enum of payment modes, each carrying a description string. It declares one constant, PAY_ONLINE.
 */
package com.jallalor.cly.sdk.bean.eums;

/** How an order is paid. */
public enum PayMode {
    PAY_ONLINE("在线支付");

    /**
     * Final and assigned once in the constructor, so each constant's description never changes.
     */
    private final String payModeDesc;

    PayMode(String payModeDesc) {
        this.payModeDesc = payModeDesc;
    }

    public String getPayModeDesc() {
        return payModeDesc;
    }
}
