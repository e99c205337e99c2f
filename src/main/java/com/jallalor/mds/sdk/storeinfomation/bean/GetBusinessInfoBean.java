package com.jallalor.mds.sdk.storeinfomation.bean;


public class GetBusinessInfoBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
