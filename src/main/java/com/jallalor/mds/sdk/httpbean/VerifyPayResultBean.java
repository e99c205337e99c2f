package com.jallalor.mds.sdk.httpbean;


public class VerifyPayResultBean {
    private String data;
    private String result;

    public String getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
