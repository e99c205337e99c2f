package com.jallalor.mds.sdk.okhttp.request;


public class OkHttpRequest {
    private OkHttpRequest instance;

    public OkHttpRequest getInstance() {
        return instance;
    }
}
