/*
 * Holds one pair of ids, dsGroupId and dsId, as strings; SpeedMonitor keeps a list of these.
 */
package com.jallalor.mds.sdk.xml.model;


public class SpeedMonitorId {
    private String dsGroupId;
    private String dsId;

    public String getDsGroupId() {
        return dsGroupId;
    }

    public String getDsId() {
        return dsId;
    }

    public void setDsGroupId(String dsGroupId) {
        this.dsGroupId = dsGroupId;
    }

    public void setDsId(String dsId) {
        this.dsId = dsId;
    }
}
