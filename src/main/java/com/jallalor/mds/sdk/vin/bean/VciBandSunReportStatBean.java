package com.jallalor.mds.sdk.vin.bean;


public class VciBandSunReportStatBean {
    private boolean data;
    private String message;
    private String result;
    private boolean success;

    public boolean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }
}
