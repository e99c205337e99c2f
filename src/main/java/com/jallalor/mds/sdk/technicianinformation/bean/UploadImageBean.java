package com.jallalor.mds.sdk.technicianinformation.bean;

public class UploadImageBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
