package com.jallalor.mds.sdk.scanPhone.bean;

public class PayInfoResult {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
