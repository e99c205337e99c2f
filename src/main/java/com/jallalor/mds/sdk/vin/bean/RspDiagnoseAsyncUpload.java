package com.jallalor.mds.sdk.vin.bean;


public class RspDiagnoseAsyncUpload {
    private String data;
    private String message;
    private String result;
    private boolean success;

    public String getData() {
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
