/*
 * Pairs a cmd string, a field that JbtDataStreamBean also carries, with a startStatus string; both
 * start null and are stored exactly as set.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

public class StartTestBean {
    private String cmd;
    private String startStatus;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getStartStatus() {
        return startStatus;
    }

    public void setStartStatus(String startStatus) {
        this.startStatus = startStatus;
    }
}
