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
}
