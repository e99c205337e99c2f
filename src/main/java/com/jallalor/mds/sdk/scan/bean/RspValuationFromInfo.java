/*
 * Plain holder of a success flag and a ValuationFromInfo payload, kept by reference; the payload
 * stays null until setData is called.
 */
package com.jallalor.mds.sdk.scan.bean;

public class RspValuationFromInfo {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    private ValuationFromInfo data;

    public ValuationFromInfo getData() {
        return data;
    }

    public void setData(ValuationFromInfo data) {
        this.data = data;
    }
}
