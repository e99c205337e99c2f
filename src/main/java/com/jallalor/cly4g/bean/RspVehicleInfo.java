package com.jallalor.cly4g.bean;

/**
 * Reply of the vehicle information query.
 */
public class RspVehicleInfo extends BaseRsp {
    private VehicleInfo data;

    public VehicleInfo getData() {
        return data;
    }

    public void setData(VehicleInfo data) {
        this.data = data;
    }
}
