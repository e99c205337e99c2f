/*
 * Maps one row of the diagnoseLog table. Each field carries a @Column whose name is the column it
 * is stored in, and the int id column is marked isId as the row key. clear() resets every text
 * field so one instance can be refilled for the next log.
 */
package com.jallalor.mds.sdk.feedback.model;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * Record of one saved diagnosis log: the vehicle, VCI and path it was made on and where its files lie.
 */
@Table(name = "diagnoseLog")
public class DiagnoseLogVehicleInfo {
    /**
     * id has no getter or setter, so outside this class only the database mapping reads or writes
     * it.
     */
    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "vehicleId")
    private String vehicleId;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * getVciSn and getVciSN both read this field, so a value set here shows through both getters.
     */
    @Column(name = "vciSn")
    private String vciSn;

    public String getVciSn() {
        return vciSn;
    }

    public void setVciSn(String vciSn) {
        this.vciSn = vciSn;
    }

    @Column(name = "country")
    private String country;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Column(name = "brand")
    private String brand;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    @Column(name = "activePath")
    private String activePath;

    public String getActivePath() {
        return activePath;
    }

    public void setActivePath(String activePath) {
        this.activePath = activePath;
    }

    @Column(name = "vehicle")
    private String vehicle;

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * nameLog, nameDateDir and nameTimePoint are stored as separate columns, and clear() resets
     * all three together.
     */
    @Column(name = "nameLog")
    private String nameLog;

    public String getNameLog() {
        return nameLog;
    }

    public void setNameLog(String nameLog) {
        this.nameLog = nameLog;
    }

    @Column(name = "nameDateDir")
    private String nameDateDir;

    public String getNameDateDir() {
        return nameDateDir;
    }

    public void setNameDateDir(String nameDateDir) {
        this.nameDateDir = nameDateDir;
    }

    @Column(name = "nameTimePoint")
    private String nameTimePoint;

    public String getNameTimePoint() {
        return nameTimePoint;
    }

    public void setNameTimePoint(String nameTimePoint) {
        this.nameTimePoint = nameTimePoint;
    }

    /** The VCI serial number of the vciSn column, as the log parameters read it. */
    public String getVciSN() {
        return vciSn;
    }

    @Column(name = "recordTime")
    private String recordTime;

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    /**
     * The column is named vIN exactly, with getVIN and setVIN as its accessors; no format or
     * length check is made.
     */
    @Column(name = "vIN")
    private String vIN;

    public String getVIN() {
        return vIN;
    }

    public void setVIN(String vIN) {
        this.vIN = vIN;
    }

    /** Empties the record for the next log. */
    public void clear() {
        // id is left untouched, so a cleared record still carries its row id.
        vehicleId = null;
        vciSn = null;
        country = null;
        brand = null;
        activePath = null;
        vehicle = null;
        nameLog = null;
        nameDateDir = null;
        nameTimePoint = null;
        recordTime = null;
        vIN = null;
    }
}
