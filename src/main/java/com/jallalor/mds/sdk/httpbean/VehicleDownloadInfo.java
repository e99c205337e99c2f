/*
 * Holds six strings describing one download entry. Each getter returns its value unchanged, and
 * every field is null until set.
 */
package com.jallalor.mds.sdk.httpbean;


public class VehicleDownloadInfo {
    private String ciphercode;
    private String clientpath;
    /**
     * This per-entry resultcode is independent of the resultcode on VehicleDownloadBean, so each
     * entry can carry its own outcome.
     */
    private String resultcode;
    private String vehiclenum;
    private String versionnum;
    /**
     * versionpath and clientpath are two separate paths stored as given. Nothing here joins,
     * normalises or checks them.
     */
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

    public void setCiphercode(String ciphercode) {
        this.ciphercode = ciphercode;
    }

    public void setClientpath(String clientpath) {
        this.clientpath = clientpath;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setVehiclenum(String vehiclenum) {
        this.vehiclenum = vehiclenum;
    }

    public void setVersionnum(String versionnum) {
        this.versionnum = versionnum;
    }

    public void setVersionpath(String versionpath) {
        this.versionpath = versionpath;
    }
}
