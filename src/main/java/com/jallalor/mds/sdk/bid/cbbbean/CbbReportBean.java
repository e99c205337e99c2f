/*
 * Serializable record of one report: item counts, identifiers, the VIN and vehicle number, timing,
 * attachment text, and source and finish codes with their text forms. It holds values only;
 * nothing here computes or cross-checks fields, so for example normalCount plus faultCount is not
 * forced to equal systemCount.
 */
package com.jallalor.mds.sdk.bid.cbbbean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and serialized data written by the old shape can no longer be
 * read.
 */
public class CbbReportBean implements Serializable {
    /**
     * All counts are boxed Integers, so a missing value stays null, and unboxing one into an int
     * throws NullPointerException.
     */
    private Integer faultcodeCount;
    private Integer datastreamCount;
    private Integer ecuinfoCount;
    /**
     * Typed Object, like payState, sourceDeviceSn and reportPay, so the runtime type depends on
     * whatever fills it; callers must check the type before casting.
     */
    private Object id;
    private String sequence;
    private String sn;
    /**
     * A numeric code; sourceTypeEnum and sourceTypeDesc hold separate text fields, and setting one
     * does not update the others.
     */
    private Integer sourceType;
    private Object payState;
    private Object sourceDeviceSn;
    private String vin;
    /**
     * Boxed Integer; the shown code defines no unit for it.
     */
    private Integer timeConsumption;
    private Integer systemCount;
    private Integer normalCount;
    private Integer faultCount;
    /**
     * Stored as a single string; this class does not split or parse it.
     */
    private String attachment;
    /**
     * createTime is a number and createTimeStr a separately stored string; setting one leaves the
     * other unchanged, so they can disagree.
     */
    private Long createTime;
    private String createTimeStr;
    private String vehicleNum;
    private Object reportPay;

    /**
     * Independent of finishTypeEnum below; nothing keeps the numeric code and its text form in
     * step.
     */
    private Integer finishType;
    private String sourceTypeEnum;
    private String sourceTypeDesc;
    private String finishTypeEnum;
    /**
     * Boxed like the other counts, and declared last, so it is printed last by toString.
     */
    private Integer freezedatastreamCount;

    public Integer getFaultcodeCount() {
        return faultcodeCount;
    }

    public void setFaultcodeCount(Integer faultcodeCount) {
        this.faultcodeCount = faultcodeCount;
    }

    public Integer getDatastreamCount() {
        return datastreamCount;
    }

    public void setDatastreamCount(Integer datastreamCount) {
        this.datastreamCount = datastreamCount;
    }

    public Integer getEcuinfoCount() {
        return ecuinfoCount;
    }

    public void setEcuinfoCount(Integer ecuinfoCount) {
        this.ecuinfoCount = ecuinfoCount;
    }

    /**
     * Returns the Object as stored, which may be any type or null.
     */
    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Object getPayState() {
        return payState;
    }

    public void setPayState(Object payState) {
        this.payState = payState;
    }

    public Object getSourceDeviceSn() {
        return sourceDeviceSn;
    }

    public void setSourceDeviceSn(Object sourceDeviceSn) {
        this.sourceDeviceSn = sourceDeviceSn;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public Integer getTimeConsumption() {
        return timeConsumption;
    }

    public void setTimeConsumption(Integer timeConsumption) {
        this.timeConsumption = timeConsumption;
    }

    public Integer getSystemCount() {
        return systemCount;
    }

    public void setSystemCount(Integer systemCount) {
        this.systemCount = systemCount;
    }

    public Integer getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(Integer normalCount) {
        this.normalCount = normalCount;
    }

    public Integer getFaultCount() {
        return faultCount;
    }

    public void setFaultCount(Integer faultCount) {
        this.faultCount = faultCount;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }

    public Object getReportPay() {
        return reportPay;
    }

    public void setReportPay(Object reportPay) {
        this.reportPay = reportPay;
    }

    public Integer getFinishType() {
        return finishType;
    }

    public void setFinishType(Integer finishType) {
        this.finishType = finishType;
    }

    public String getSourceTypeEnum() {
        return sourceTypeEnum;
    }

    public void setSourceTypeEnum(String sourceTypeEnum) {
        this.sourceTypeEnum = sourceTypeEnum;
    }

    public String getSourceTypeDesc() {
        return sourceTypeDesc;
    }

    public void setSourceTypeDesc(String sourceTypeDesc) {
        this.sourceTypeDesc = sourceTypeDesc;
    }

    public String getFinishTypeEnum() {
        return finishTypeEnum;
    }

    public void setFinishTypeEnum(String finishTypeEnum) {
        this.finishTypeEnum = finishTypeEnum;
    }

    public Integer getFreezedatastreamCount() {
        return freezedatastreamCount;
    }

    public void setFreezedatastreamCount(Integer freezedatastreamCount) {
        this.freezedatastreamCount = freezedatastreamCount;
    }

    /**
     * Prints every field in declaration order; strings are quoted, while Object and Integer fields
     * print through their own toString or as "null".
     */
    @Override
    public String toString() {
        return "CbbReportBean{" +
                "faultcodeCount=" + faultcodeCount +
                ", datastreamCount=" + datastreamCount +
                ", ecuinfoCount=" + ecuinfoCount +
                ", id=" + id +
                ", sequence='" + sequence + '\'' +
                ", sn='" + sn + '\'' +
                ", sourceType=" + sourceType +
                ", payState=" + payState +
                ", sourceDeviceSn=" + sourceDeviceSn +
                ", vin='" + vin + '\'' +
                ", timeConsumption=" + timeConsumption +
                ", systemCount=" + systemCount +
                ", normalCount=" + normalCount +
                ", faultCount=" + faultCount +
                ", attachment='" + attachment + '\'' +
                ", createTime=" + createTime +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", vehicleNum='" + vehicleNum + '\'' +
                ", reportPay=" + reportPay +
                ", finishType=" + finishType +
                ", sourceTypeEnum='" + sourceTypeEnum + '\'' +
                ", sourceTypeDesc='" + sourceTypeDesc + '\'' +
                ", finishTypeEnum='" + finishTypeEnum + '\'' +
                ", freezedatastreamCount=" + freezedatastreamCount +
                '}';
    }
}
