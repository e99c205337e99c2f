/*
 * Plain bean holding an int type and an int state, a time string and a list of Integer in
 * frequency. The list is kept by reference, and all fields start null or zero.
 */
package com.jallalor.mds.sdk.scan.bean;

import java.util.List;

public class UpgradeTimer {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private List<Integer> frequency;

    public List<Integer> getFrequency() {
        return frequency;
    }

    public void setFrequency(List<Integer> frequency) {
        this.frequency = frequency;
    }

    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
