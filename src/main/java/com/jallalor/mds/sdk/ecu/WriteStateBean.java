/*
 * Mutable holder of three values, an int state, a String task and an int total, set and read
 * through plain accessors with no checks.
 */
package com.jallalor.mds.sdk.ecu;


public class WriteStateBean {
    private int state;
    private String task;
    private int total;

    public void setState(int state) {
        this.state = state;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getState() {
        return state;
    }

    public String getTask() {
        return task;
    }

    public int getTotal() {
        return total;
    }
}
