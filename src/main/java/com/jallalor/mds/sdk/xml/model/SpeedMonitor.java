/*
 * Links a scan menu id to a list of SpeedMonitorId entries, each holding a dsGroupId and a dsId;
 * the list reference is stored as given, not copied.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.List;


public class SpeedMonitor {
    private String scanMenuId;
    private List<SpeedMonitorId> speedMonitorIdList;

    public String getScanMenuId() {
        return scanMenuId;
    }

    public List<SpeedMonitorId> getSpeedMonitorIdList() {
        return speedMonitorIdList;
    }

    public void setScanMenuId(String scanMenuId) {
        this.scanMenuId = scanMenuId;
    }

    public void setSpeedMonitorIdList(List<SpeedMonitorId> speedMonitorIdList) {
        this.speedMonitorIdList = speedMonitorIdList;
    }
}
