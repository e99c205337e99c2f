package com.jallalor.mds.sdk.vcivehicleauthordb.model;

public class VciVehicleAuthorData {
    private String vciSn;

    public String getVciSn() {
        return vciSn;
    }

    public void setVciSn(String vciSn) {
        this.vciSn = vciSn;
    }

    private String vehicleAuthorNumber;

    public String getVehicleAuthorNumber() {
        return vehicleAuthorNumber;
    }

    public void setVehicleAuthorNumber(String vehicleAuthorNumber) {
        this.vehicleAuthorNumber = vehicleAuthorNumber;
    }
}
