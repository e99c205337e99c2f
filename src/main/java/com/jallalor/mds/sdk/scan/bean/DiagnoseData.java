/*
 * Bean holding an int status, a long duration and a list of ActivateInfo, each through a plain
 * getter and setter. The list is stored by reference and starts null, not empty.
 */
package com.jallalor.mds.sdk.scan.bean;

import java.util.List;

public class DiagnoseData {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    private List<ActivateInfo> activateInfoList;

    public List<ActivateInfo> getActivateInfoList() {
        return activateInfoList;
    }

    public void setActivateInfoList(List<ActivateInfo> activateInfoList) {
        this.activateInfoList = activateInfoList;
    }
}
