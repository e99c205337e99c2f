package com.jallalor.mds.sdk.httpbean;


public class VehicleDownloadInfo {
    private String ciphercode;
    private String clientpath;
    private String resultcode;
    private String vehiclenum;
    private String versionnum;
    private String versionpath;

    public String getCiphercode() {
        return ciphercode;
    }

    public String getClientpath() {
        return clientpath;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getVehiclenum() {
        return vehiclenum;
    }

    public String getVersionnum() {
        return versionnum;
    }

    public String getVersionpath() {
        return versionpath;
    }
}
