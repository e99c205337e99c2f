package com.jallalor.mds.sdk.bid.cbbbean;

public class CbbReportResult {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
