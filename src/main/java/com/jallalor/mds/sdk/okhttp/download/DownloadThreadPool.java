package com.jallalor.mds.sdk.okhttp.download;


public class DownloadThreadPool {
    private String instance;

    public String getInstance() {
        return instance;
    }
}
