/*
 * Carries a shelf's code, series, diagnosis version name, connection state, plate number and
 * student name, with the same field names and types as the first eight fields of
 * ShelfAndDeviceEntity. There is no type relation between the two classes.
 */
package com.jallalor.mds.sdk.vedu.devicemanagement.bean;

import java.io.Serializable;

/**
 * Describe: 台架信息
 *
 */
public class ShelfEntity implements Serializable {
    /**
     * The primitive long ids default to 0 when a value is never set, so 0 also stands for a
     * missing id.
     */
    private long shelfId; //台架Id
    private long deviceId; //设备ID
    private String shelfCode; //台架编码
    private String seriesName; //车系名
    private String systemName; //诊断版本名
    /**
     * A nullable Integer, so a null is distinct from 0. Check for null before unboxing.
     */
    private Integer connectStatus; //台架连接状态(0:否  1:是)
    private String plateNumber; //车牌号
    private String realName; //学生姓名

    public long getShelfId() {
        return shelfId;
    }

    public void setShelfId(long shelfId) {
        this.shelfId = shelfId;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getShelfCode() {
        return shelfCode;
    }

    public void setShelfCode(String shelfCode) {
        this.shelfCode = shelfCode;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public Integer getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(Integer connectStatus) {
        this.connectStatus = connectStatus;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
