package com.jallalor.mds.sdk.vin.bean;


public class RspDsMaintainApkQuery {
    private ApkUpdateInfo data;
    private String message;
    private String result;
    private boolean success;

    public ApkUpdateInfo getData() {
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
