package com.jallalor.mds.sdk.vin.bean;


public class DsClearSysResult {
    public String result;
    private String data;
    private boolean success;

    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
