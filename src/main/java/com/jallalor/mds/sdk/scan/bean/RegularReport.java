package com.jallalor.mds.sdk.scan.bean;

public class RegularReport {
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
