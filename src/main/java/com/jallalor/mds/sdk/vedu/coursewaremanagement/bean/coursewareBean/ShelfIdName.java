/*
 * Serializable bean holding a shelf id and code, the details of a diagnosis file (location, size,
 * name, version, check value), a plate number, and student, lesson and device ids. Every String
 * field starts as an empty string and every id starts at zero, so getters return "" or 0 on an
 * unfilled bean until something stores null or a value. The accessors only read and write fields
 * and apply no validation.
 */
package com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean;

import java.io.Serializable;

public class ShelfIdName implements Serializable {
    /**
     * shelfId is an int while the student, lesson and device ids are long, so a long value must be
     * cast explicitly before it is passed to setShelfId.
     */
    private int shelfId;

    private String shelfCode = "";

    /**故障文件地址*/
    private String diagnosisUrl = "";

    /**故障文件大小*/
    private String diagnosisSize = "";

    /**故障文件名字*/
    private String diagnosisFileName = "";

    /**故障文件版本号*/
    private String diagnosisVersion = "";

    /**故障文件校验码*/
    private String diagnosisNum = "";

    /**车牌号*/
    private String plateNumber = "";

    /**学生ID*/
    private long studentId;

    /**课时ID*/
    private long mLessonId;

    /**设备ID*/
    private long deviceId;

    public int getShelfId() {
        return shelfId;
    }

    public void setShelfId(int shelfId) {
        this.shelfId = shelfId;
    }

    public String getShelfCode() {
        return shelfCode;
    }

    public void setShelfCode(String shelfCode) {
        this.shelfCode = shelfCode;
    }

    public String getDiagnosisUrl() {
        return diagnosisUrl;
    }

    public void setDiagnosisUrl(String diagnosisUrl) {
        this.diagnosisUrl = diagnosisUrl;
    }

    /**
     * The size is kept as a String, so callers that need a number must parse it and handle the
     * empty default themselves.
     */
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

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    /**
     * The accessors drop the m prefix of mLessonId, so anything that maps by field name sees
     * mLessonId while anything that maps by getter name sees lessonId.
     */
    public long getLessonId() {
        return mLessonId;
    }

    public void setLessonId(long lessonId) {
        mLessonId = lessonId;
    }

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
