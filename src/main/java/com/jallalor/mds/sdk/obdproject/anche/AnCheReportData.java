package com.jallalor.mds.sdk.obdproject.anche;

public class AnCheReportData {
    private String startTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
