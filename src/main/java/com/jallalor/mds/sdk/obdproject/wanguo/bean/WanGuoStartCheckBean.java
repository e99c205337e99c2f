/*
 * Holds a CMD, a Serial and one vehicle record. The record is held by reference, so changes to it
 * after setVehicle are visible through getVehicle.
 */
package com.jallalor.mds.sdk.obdproject.wanguo.bean;

public class WanGuoStartCheckBean {

    private String CMD;
    private String Serial;
    private WanGuoVehicleResultBean Vehicle;

    public String getCMD() {
        return CMD;
    }

    public void setCMD(String CMD) {
        this.CMD = CMD;
    }

    public String getSerial() {
        return Serial;
    }

    public void setSerial(String Serial) {
        this.Serial = Serial;
    }

    public WanGuoVehicleResultBean getVehicle() {
        return Vehicle;
    }

    public void setVehicle(WanGuoVehicleResultBean Vehicle) {
        this.Vehicle = Vehicle;
    }
}
