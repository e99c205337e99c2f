/*
 * Serializable holder of one read-only reason string.
 */
package com.jallalor.cly.sdk.bean.delete;

import java.io.Serializable;

public class UnsubscribeReason implements Serializable {
    private String reason;
    public String getReason() { return reason; }
}
