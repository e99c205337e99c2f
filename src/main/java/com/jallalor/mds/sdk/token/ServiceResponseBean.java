package com.jallalor.mds.sdk.token;

public class ServiceResponseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
