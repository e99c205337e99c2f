package com.jallalor.mds.sdk.vin.bean;


public class RspDsClearCodePayQuery {
    private String status;
    private boolean success;

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }
}
