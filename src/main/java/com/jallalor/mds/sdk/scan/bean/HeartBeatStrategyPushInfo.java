package com.jallalor.mds.sdk.scan.bean;

public class HeartBeatStrategyPushInfo {
    private String dataType;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    private String timeInterval;

    public String getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    private int application;

    public int getApplication() {
        return application;
    }

    public void setApplication(int application) {
        this.application = application;
    }

    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
