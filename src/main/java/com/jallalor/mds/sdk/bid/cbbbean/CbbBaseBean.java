package com.jallalor.mds.sdk.bid.cbbbean;

/**
 * Common part of the box server's answers: result is true when the request was carried out.
 */
public class CbbBaseBean {
    protected boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
