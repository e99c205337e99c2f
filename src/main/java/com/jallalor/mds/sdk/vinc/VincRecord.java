/*
 * Row type for the vinc_record table, holding one VIN check: the VIN, check time, result and
 * upload flags, a car number and the result as JSON text. DBVincRecordsManager saves, deletes and
 * lists these objects.
 */
package com.jallalor.mds.sdk.vinc;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = DBVincRecordsManager.VINC_RECORD_TABLE_NAME)
public class VincRecord {

    @Column(name = "vin")
    private String vin;

    /**
     * checkTime is the id column and is not generated. Callers must set it before
     * insertRecordData, and two records with the same checkTime share one id.
     */
    @Column(name = "checkTime",isId = true,autoGen = false)
    private long checkTime;

    @Column(name = "resultState")
    private boolean resultState;

    @Column(name = "uploadState")
    private boolean uploadState;

    @Column(name = "carNum")
    private String carNum;

    @Column(name = "resultJson")
    private String resultJson;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public boolean isResultState() {
        return resultState;
    }

    public void setResultState(boolean resultState) {
        this.resultState = resultState;
    }

    public boolean isUploadState() {
        return uploadState;
    }

    public void setUploadState(boolean uploadState) {
        this.uploadState = uploadState;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getResultJson() {
        return resultJson;
    }

    public void setResultJson(String resultJson) {
        this.resultJson = resultJson;
    }
}
