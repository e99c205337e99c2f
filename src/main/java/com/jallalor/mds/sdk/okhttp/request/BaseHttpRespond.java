package com.jallalor.mds.sdk.okhttp.request;


public class BaseHttpRespond {
    private String message;
    private String result;
    private String resultcode;

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public String getResultcode() {
        return resultcode;
    }
}
