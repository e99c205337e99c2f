package com.jallalor.mds.sdk.feedback.model;

public class DiagnoseLogVehicleInfo {
    private String vehicleId;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    private String vciSn;

    public String getVciSn() {
        return vciSn;
    }

    public void setVciSn(String vciSn) {
        this.vciSn = vciSn;
    }

    private String country;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    private String brand;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    private String activePath;

    public String getActivePath() {
        return activePath;
    }

    public void setActivePath(String activePath) {
        this.activePath = activePath;
    }

    private String vehicle;

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    private String nameLog;

    public String getNameLog() {
        return nameLog;
    }

    public void setNameLog(String nameLog) {
        this.nameLog = nameLog;
    }

    private String nameDateDir;

    public String getNameDateDir() {
        return nameDateDir;
    }

    public void setNameDateDir(String nameDateDir) {
        this.nameDateDir = nameDateDir;
    }

    private String nameTimePoint;

    public String getNameTimePoint() {
        return nameTimePoint;
    }

    public void setNameTimePoint(String nameTimePoint) {
        this.nameTimePoint = nameTimePoint;
    }

    private String vciSN;

    public String getVciSN() {
        return vciSN;
    }

    public void setVciSN(String vciSN) {
        this.vciSN = vciSN;
    }

    private String recordTime;

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    private String vIN;

    public String getVIN() {
        return vIN;
    }

    public void setVIN(String vIN) {
        this.vIN = vIN;
    }
}
