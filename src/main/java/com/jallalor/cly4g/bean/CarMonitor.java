/*
 * Pairs a location record with a base-info record for a monitored car; both start as null and are
 * set independently, so readers must check each one.
 */
package com.jallalor.cly4g.bean;

public class CarMonitor {

    private MonitorLocationInfo monitorLocationInfo;

    private MonitorBaseInfo monitorBaseInfo;

    public MonitorLocationInfo getMonitorLocationInfo() {
        return monitorLocationInfo;
    }

    public void setMonitorLocationInfo(MonitorLocationInfo monitorLocationInfo) {
        this.monitorLocationInfo = monitorLocationInfo;
    }

    public MonitorBaseInfo getMonitorBaseInfo() {
        return monitorBaseInfo;
    }

    public void setMonitorBaseInfo(MonitorBaseInfo monitorBaseInfo) {
        this.monitorBaseInfo = monitorBaseInfo;
    }
}
