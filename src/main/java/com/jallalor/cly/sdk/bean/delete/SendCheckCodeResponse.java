/*
 * Adds one read-only boolean status to BaseBean. It reads false when not set.
 */
package com.jallalor.cly.sdk.bean.delete;

import com.jallalor.cly.sdk.bean.BaseBean;

public class SendCheckCodeResponse extends BaseBean {
    private boolean status;
    public boolean isStatus() { return status; }
}
