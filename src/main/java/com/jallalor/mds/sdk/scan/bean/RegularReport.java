/*
 * Holds one int time, default 0, with a getter and setter.
 */
package com.jallalor.mds.sdk.scan.bean;

public class RegularReport {
    private int time;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
