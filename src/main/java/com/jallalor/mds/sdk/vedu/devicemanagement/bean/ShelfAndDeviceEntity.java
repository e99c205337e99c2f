/*
 * Carries one shelf together with the device and student session bound to it, plus the fields
 * describing a diagnosis package (url, size, file name, version and version number). Its first
 * eight fields repeat ShelfEntity by name and type, but the classes are not related by
 * inheritance, so converting between them means copying field by field.
 */
package com.jallalor.mds.sdk.vedu.devicemanagement.bean;

import java.io.Serializable;

/**
 * Describe: 台架信息及设备信息
 *
 */
public class ShelfAndDeviceEntity implements Serializable {
    /**
     * The ids held as primitive long default to 0 when a value is never set, so an id of 0 cannot
     * be told apart from a missing one. deviceStudentShelfId is a boxed Long and reads as null
     * instead.
     */
    private long shelfId; //台架Id
    private long deviceId; //设备ID
    private String shelfCode; //台架编码
    private String seriesName; //车系名
    private String systemName; //诊断版本名
    /**
     * As a boxed Integer this can be null, which is distinct from 0. Unboxing a null into an int
     * throws NullPointerException, so compare with equals or check for null first.
     */
    private Integer connectStatus; //台架连接状态(0:否  1:是)
    private String plateNumber; //车牌号
    private String realName; //学生姓名
    private Long deviceStudentShelfId; //(学生)学车设备ID
    /**
     * Also a nullable Integer. A check such as status == 1 throws NullPointerException when the
     * field was never set.
     */
    private Integer status;  //是否正在上课(1:正在上课,0:停止上课)
    private long studentId; //学生Id
    private long lessonId; //课程ID
    private String bluetoothAddress; //蓝牙地址(若研发能获取到连接的蓝牙地址, 可直接赋值给蓝牙连接模块进行连接)
    private String checkCode; //校验码(当蓝牙扫描不到时,可使用校验码连接蓝牙模块)
    private String deviceCode; //设备编码

    /**
     * The diagnosis fields start as "" rather than null, so reads before any set return empty
     * strings.
     */
    private String diagnosisUrl = "";
    private String diagnosisSize = "";
    private String diagnosisFileName = "";
    private String diagnosisVersion = "";
    /**
     * Kept apart from diagnosisVersion; no code here links the two or derives one from the other.
     */
    private String diagnosisNum = "";//(版本号)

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

    /**
     * Returns the boxed value as is, and assigning it to an int throws NullPointerException when
     * it is null.
     */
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

    public Long getDeviceStudentShelfId() {
        return deviceStudentShelfId;
    }

    public void setDeviceStudentShelfId(Long deviceStudentShelfId) {
        this.deviceStudentShelfId = deviceStudentShelfId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDiagnosisUrl() {
        return diagnosisUrl;
    }

    public void setDiagnosisUrl(String diagnosisUrl) {
        this.diagnosisUrl = diagnosisUrl;
    }

    public String getDiagnosisSize() {
        return diagnosisSize;
    }

    public void setDiagnosisSize(String diagnosisSize) {
        this.diagnosisSize = diagnosisSize;
    }

    public String getDiagnosisFileName() {
        return diagnosisFileName;
    }

    public void setDiagnosisFileName(String diagnosisFileName) {
        this.diagnosisFileName = diagnosisFileName;
    }

    public String getDiagnosisVersion() {
        return diagnosisVersion;
    }

    public void setDiagnosisVersion(String diagnosisVersion) {
        this.diagnosisVersion = diagnosisVersion;
    }

    public String getDiagnosisNum() {
        return diagnosisNum;
    }

    public void setDiagnosisNum(String diagnosisNum) {
        this.diagnosisNum = diagnosisNum;
    }
}
