package com.jallalor.mds.sdk.obdproject.wanguo.bean;

/**
 * Holds a single WanGuoVehicleResultBean under Vehicle, unlike WanGuoGetVehicleResultBean, whose Vehicle
 * is a list of result records.
 */
public class WanGuoGetVehicleBean {

    private String Serial;
    private String CMD;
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
