/*
 * Holds Serial and CMD strings and a list of vehicle records. The list is null until set, and
 * getVehicle returns the stored list itself.
 */
package com.jallalor.mds.sdk.obdproject.wanguo.bean;

import java.util.List;

public class WanGuoGetVehicleResultBean {

    private String Serial;
    private String CMD;
    private List<WanGuoVehicleResultBean> Vehicle;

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

    public List<WanGuoVehicleResultBean> getVehicle() {
        return Vehicle;
    }

    public void setVehicle(List<WanGuoVehicleResultBean> Vehicle) {
        this.Vehicle = Vehicle;
    }
}
