/*
 * Extends BaseRsp to carry one VehicleInfo4G payload in data, which stays null until set.
 */
package com.jallalor.cly4g.bean;

public class RspGetVehicleInfo extends BaseRsp{
    private VehicleInfo4G data;

    public VehicleInfo4G getData() {
        return data;
    }

    public void setData(VehicleInfo4G data) {
        this.data = data;
    }
}
