/*
 * Plain data holder for one brush file's system name, vehicle number and network version number;
 * each is a String that starts as null and is read and written only through its getter and setter.
 */
package com.jallalor.mds.sdk.ecubrush.bean;

public class BrushFileInfo {

    private String systemName;
    private String vehicleNum;
    private String netVersionNum;

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public String getNetVersionNum() {
        return netVersionNum;
    }

    public void setNetVersionNum(String netVersionNum) {
        this.netVersionNum = netVersionNum;
    }
}
