/*
 * Maps one saved inspection record to a row of checkRecordsTable for the project's
 * annotation-based database layer, and is Serializable so whole records can be passed around in
 * that form. Each Column field is a string that starts empty, except the int id and the boolean
 * uploadState, so a new record returns "" rather than null from its string getters. The two public
 * flags without Column annotations hold selection and upload-result state outside the mapped
 * columns.
 */
package com.jallalor.mds.sdk.nmobd;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

import java.io.Serializable;

/**
 * onCreated adds an index on licensePlateNumber when the table is created, which serves the
 * exact-match lookup in DBCheckRecordsManager.getCheckRecordsByConditions; the table and column
 * names here must match the strings used in those queries.
 */
@Table(name = "checkRecordsTable", onCreated = "CREATE INDEX licensePlateNumber_index ON checkRecordsTable (licensePlateNumber)")
public class CheckRecordsTable implements Serializable {
    /**
     * Key column; DBCheckRecordsManager sorts records by it, highest first, and its backup keeps
     * the five records with the highest ids.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "licensePlateNumber")
    private String licensePlateNumber = "";
    @Column(name = "detectionTime")
    private String detectionTime = "";
    @Column(name = "carType")
    private String carType = "";
    @Column(name = "vin")
    private String vin = "";
    /**
     * Searched by partial match together with vin and licensePlateNumber in
     * DBCheckRecordsManager.getCheckRecordsByCt.
     */
    @Column(name = "wVin")
    private String wVin = "";
    @Column(name = "checkResultsJson")
    private String checkResultsJson = "";
    /**
     * Stored upload flag, separate from isUploadSuccess, which has no Column annotation.
     */
    @Column(name = "uploadState")
    private boolean uploadState;
    @Column(name = "fuelType")
    private String fuelType = "";
    @Column(name = "made")
    private String made = "";
    @Column(name = "engType")
    private String engType = "";
    @Column(name = "protocol")
    private String protocol = "";
    @Column(name = "checkResult")
    private String checkResult = "";
    @Column(name = "vciSn")
    private String vciSn = "";
    @Column(name = "madeDate")
    private String madeDate = "";
    @Column(name = "communicationStatus")
    private String communicationStatus = "";

    /**
     * Public and also reachable through isSelect and setSelect, so both paths change the same
     * field.
     */
    public boolean isSelect = false;
    public boolean isUploadSuccess = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLicensePlateNumber() {
        return licensePlateNumber;
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }

    public String getDetectionTime() {
        return detectionTime;
    }

    public void setDetectionTime(String detectionTime) {
        this.detectionTime = detectionTime;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCheckResultsJson() {
        return checkResultsJson;
    }

    public void setCheckResultsJson(String checkResultsJson) {
        this.checkResultsJson = checkResultsJson;
    }

    public boolean isUploadState() {
        return uploadState;
    }

    public void setUploadState(boolean uploadState) {
        this.uploadState = uploadState;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getMade() {
        return made;
    }

    public void setMade(String made) {
        this.made = made;
    }

    public String getEngType() {
        return engType;
    }

    public void setEngType(String engType) {
        this.engType = engType;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isUploadSuccess() {
        return isUploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        isUploadSuccess = uploadSuccess;
    }

    public String getCommunicationStatus() {
        return communicationStatus;
    }

    public void setCommunicationStatus(String communicationStatus) {
        this.communicationStatus = communicationStatus;
    }

    public String getwVin() {
        return wVin;
    }

    public void setwVin(String wVin) {
        this.wVin = wVin;
    }

    public String getVciSn() {
        return vciSn;
    }

    public void setVciSn(String vciSn) {
        this.vciSn = vciSn;
    }

    public String getMadeDate() {
        return madeDate;
    }

    public void setMadeDate(String madeDate) {
        this.madeDate = madeDate;
    }
}
