package com.jallalor.mds.sdk.vin.bean;


public class RspActivePathVersionQuery {
    private String data;
    private String result;
    private boolean success;

    public String getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }
}
