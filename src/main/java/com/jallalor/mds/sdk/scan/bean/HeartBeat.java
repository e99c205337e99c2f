/*
 * Plain holder of four int values (data type, time interval, application and state) that are read
 * and written through getters and setters, each staying 0 until it is set.
 */
package com.jallalor.mds.sdk.scan.bean;

public class HeartBeat {
    private int dataType;
    private int timeInterval;
    private int application;
    private int state;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public int getApplication() {
        return application;
    }

    public void setApplication(int application) {
        this.application = application;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
