/*
 * Bean with four ints, dataType, timeInterval, application and state, each through a plain getter
 * and setter. All start at 0, and no unit or range is checked for any of them.
 */
package com.jallalor.mds.sdk.scan.bean;

public class HeartBeatStrategyPushInfo {
    private int dataType;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    private int timeInterval;

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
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
