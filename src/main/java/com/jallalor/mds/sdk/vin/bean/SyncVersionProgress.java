package com.jallalor.mds.sdk.vin.bean;


public class SyncVersionProgress {
    private String key;
    private int state;

    public void setKey(String key) {
        this.key = key;
    }

    public void setState(int state) {
        this.state = state;
    }
}
