/*
 * Holds the communication parameters of one VCIParam entry as fourteen string fields with plain
 * getters and setters. Every value, the baud rates and voltage included, is kept as text and never
 * parsed or range-checked here, so format checks fall to the code that reads them.
 */
package com.jallalor.mds.sdk.xml.model;


public class VCIParam {
    private String id;
    private String canFilterID;
    private String canFrameMode;
    private String canSampling;
    private String communicationType;
    /**
     * The field is eCUBaudRate but its accessors are getECUBaudRate and setECUBaudRate; JavaBeans
     * decapitalization leaves a name whose first two letters are capitals unchanged, so the bean
     * property is ECUBaudRate, not the field name.
     */
    private String eCUBaudRate;
    private String level;
    private String logic;
    private String receivePin;
    private String sendPin;
    /**
     * Stored next to canFilterID as separate text; nothing here checks that the two agree.
     */
    private String strCanFilterIdGroupNum;
    private String strTemplateNumber;
    /**
     * Named the same way as eCUBaudRate: the accessors getVCIBaudRate and setVCIBaudRate give the
     * bean property VCIBaudRate, while the field is vCIBaudRate.
     */
    private String vCIBaudRate;
    private String voltage;

    public String getId() {
        return id;
    }

    public void setCanFilterID(String canFilterID) {
        this.canFilterID = canFilterID;
    }

    public void setCanFrameMode(String canFrameMode) {
        this.canFrameMode = canFrameMode;
    }

    public void setCanSampling(String canSampling) {
        this.canSampling = canSampling;
    }

    public void setCommunicationType(String communicationType) {
        this.communicationType = communicationType;
    }

    public void setECUBaudRate(String eCUBaudRate) {
        this.eCUBaudRate = eCUBaudRate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLogic(String logic) {
        this.logic = logic;
    }

    public void setReceivePin(String receivePin) {
        this.receivePin = receivePin;
    }

    public void setSendPin(String sendPin) {
        this.sendPin = sendPin;
    }

    public void setStrCanFilterIdGroupNum(String strCanFilterIdGroupNum) {
        this.strCanFilterIdGroupNum = strCanFilterIdGroupNum;
    }

    public void setStrTemplateNumber(String strTemplateNumber) {
        this.strTemplateNumber = strTemplateNumber;
    }

    public void setVCIBaudRate(String vCIBaudRate) {
        this.vCIBaudRate = vCIBaudRate;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getCanFilterID() {
        return canFilterID;
    }

    public String getCanFrameMode() {
        return canFrameMode;
    }

    public String getCanSampling() {
        return canSampling;
    }

    public String getCommunicationType() {
        return communicationType;
    }

    public String getECUBaudRate() {
        return eCUBaudRate;
    }

    public String getLevel() {
        return level;
    }

    public String getLogic() {
        return logic;
    }

    public String getReceivePin() {
        return receivePin;
    }

    public String getSendPin() {
        return sendPin;
    }

    public String getStrCanFilterIdGroupNum() {
        return strCanFilterIdGroupNum;
    }

    public String getStrTemplateNumber() {
        return strTemplateNumber;
    }

    public String getVCIBaudRate() {
        return vCIBaudRate;
    }

    public String getVoltage() {
        return voltage;
    }
}
