package com.jallalor.mds.sdk.httpbean;

import java.util.List;


public class GetVciAuthorBean {
    private List<String> data;
    private String resultcode;

    public List<String> getData() {
        return data;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }
}
