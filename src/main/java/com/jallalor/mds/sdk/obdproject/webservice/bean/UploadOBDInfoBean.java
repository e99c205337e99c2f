/*
 * Holds one OBD inspection record for XStream to write as XML under a Root element. The record is
 * kept as plain string fields plus nested ReadyStateMsg, FreezeDataMsg, IUPRDataMsg, ECU, ENGINE
 * and OTHER parts. Every field starts non-null, as either a default string or a freshly built
 * nested object, so a bean filled by no setter still carries each element. Setters store values
 * exactly as given and check no range or format, so the ranges in the field comments must be kept
 * by whoever fills the bean.
 */
package com.jallalor.mds.sdk.obdproject.webservice.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The root element is named Root instead of the class name, but only when the XStream instance in
 * use processes this class's annotations.
 */
@XStreamAlias("Root")
public class UploadOBDInfoBean {
    private String VIN="";
    private String OBDTYPE = "";//车辆OBD类型
/*    0：无OBD系统
            1：OBD（GB/T 27840）
            2：EOBD（GB/T 30960）
            3：EOBD（GB 18352）
            4：不支持OBD系统*/
    private String OBDCODE="01";
    /**
     * Kept as text, so a value such as "1234556" is stored and sent without any numeric check
     * against the stated range.
     */
    private String ODO="";//车辆当前行驶里程 范围：0~9999999(如：1234556)
    private String OBDProtocol="";//用于诊断系统的协议类型
    private String FaultIndicator="0";//车辆MIL指示灯状态  1表示车辆MIL灯亮  0表示车辆MIL灯不亮
    /**
     * These flags default to "0" rather than "", so an unset flag is written as 0 instead of an
     * empty element.
     */
    private String Communication="0";
    private String CommunicationFailureMsg= "0";
    private String FaultIndicatingLamp="0";
    /**
     * YROBD, like OBDCODE, obdcommcl, obdcommcx and txqkyy, has no accessor here. XStream's
     * field-based mapping still writes it with its initial value.
     */
    private String YROBD="0";
    private String ReadyState="";
    /**
     * Nested parts are created eagerly, so their getters return a live, non-null object that
     * callers can fill in place.
     */
    private ReadyStateMsg ReadyStateMsg=new ReadyStateMsg();
    /**
     * Defaults to the decimal string "0.0", unlike the integer "0" used by the other flags.
     */
    private String MILLampMileage="0.0";
    private FreezeDataMsg FreezeDataMsg=new FreezeDataMsg();
    private IUPRDataMsg IUPRDataMsg=new IUPRDataMsg();
    private ECU ECU=new ECU();
    private ENGINE ENGINE=new ENGINE();
    /**
     * XStream maps fields by name, so this element comes out as mOTHER, not as the OTHER used by
     * the accessors.
     */
    private OTHER mOTHER=new OTHER();
    private String CheckResult="";
    private String IsRecheck="";
    private String RecheckContent="";
    private String RecheckCondItIon="";
    private String obdcommcl = "";
    private String obdcommcx = "";
    private String txqkyy = "";
    /**
     * The default here is "", not the -1 described for invalid or unlit cases, so a caller must
     * set -1 explicitly to get it.
     */
    private String gzmljxssj = "";//故障灯累计亮时时间 范围：Ret>=0、Ret<=0xFFFF为有效值，例如:20。当无效或故障灯未点亮时该值为-1。单位：次(OBD)
    private String gzmxslc = "";//故障灯熄灭后里程

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getOBDTYPE() {
        return OBDTYPE;
    }

    public void setOBDTYPE(String OBDTYPE) {
        this.OBDTYPE = OBDTYPE;
    }

    public String getODO() {
        return ODO;
    }

    public void setODO(String ODO) {
        this.ODO = ODO;
    }

    public String getOBDProtocol() {
        return OBDProtocol;
    }

    public void setOBDProtocol(String OBDProtocol) {
        this.OBDProtocol = OBDProtocol;
    }

    public String getFaultIndicator() {
        return FaultIndicator;
    }

    public void setFaultIndicator(String faultIndicator) {
        FaultIndicator = faultIndicator;
    }

    public String getCommunication() {
        return Communication;
    }

    public void setCommunication(String communication) {
        Communication = communication;
    }

    public String getCommunicationFailureMsg() {
        return CommunicationFailureMsg;
    }

    public void setCommunicationFailureMsg(String communicationFailureMsg) {
        CommunicationFailureMsg = communicationFailureMsg;
    }

    public String getFaultIndicatingLamp() {
        return FaultIndicatingLamp;
    }

    public void setFaultIndicatingLamp(String faultIndicatingLamp) {
        FaultIndicatingLamp = faultIndicatingLamp;
    }

    public String getReadyState() {
        return ReadyState;
    }

    public void setReadyState(String readyState) {
        ReadyState = readyState;
    }

    /**
     * Returns the stored instance itself, not a copy, so changes made through it show up in the
     * serialized output.
     */
    public com.jallalor.mds.sdk.obdproject.webservice.bean.ReadyStateMsg getReadyStateMsg() {
        return ReadyStateMsg;
    }

    /**
     * Passing null replaces the eagerly built part; XStream then leaves this element out.
     */
    public void setReadyStateMsg(com.jallalor.mds.sdk.obdproject.webservice.bean.ReadyStateMsg readyStateMsg) {
        ReadyStateMsg = readyStateMsg;
    }

    public String getMILLampMileage() {
        return MILLampMileage;
    }

    public void setMILLampMileage(String MILLampMileage) {
        this.MILLampMileage = MILLampMileage;
    }

    public com.jallalor.mds.sdk.obdproject.webservice.bean.FreezeDataMsg getFreezeDataMsg() {
        return FreezeDataMsg;
    }

    public void setFreezeDataMsg(com.jallalor.mds.sdk.obdproject.webservice.bean.FreezeDataMsg freezeDataMsg) {
        FreezeDataMsg = freezeDataMsg;
    }

    public com.jallalor.mds.sdk.obdproject.webservice.bean.IUPRDataMsg getIUPRDataMsg() {
        return IUPRDataMsg;
    }

    public void setIUPRDataMsg(com.jallalor.mds.sdk.obdproject.webservice.bean.IUPRDataMsg IUPRDataMsg) {
        this.IUPRDataMsg = IUPRDataMsg;
    }

    public com.jallalor.mds.sdk.obdproject.webservice.bean.ECU getECU() {
        return ECU;
    }

    public void setECU(com.jallalor.mds.sdk.obdproject.webservice.bean.ECU ECU) {
        this.ECU = ECU;
    }

    public com.jallalor.mds.sdk.obdproject.webservice.bean.ENGINE getENGINE() {
        return ENGINE;
    }

    public void setENGINE(com.jallalor.mds.sdk.obdproject.webservice.bean.ENGINE ENGINE) {
        this.ENGINE = ENGINE;
    }

    public com.jallalor.mds.sdk.obdproject.webservice.bean.OTHER getOTHER() {
        return mOTHER;
    }

    /**
     * Writes the mOTHER field, which is what XStream serializes.
     */
    public void setOTHER(com.jallalor.mds.sdk.obdproject.webservice.bean.OTHER OTHER) {
        mOTHER = OTHER;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public void setCheckResult(String checkResult) {
        CheckResult = checkResult;
    }

    public String getIsRecheck() {
        return IsRecheck;
    }

    public void setIsRecheck(String isRecheck) {
        IsRecheck = isRecheck;
    }

    public String getRecheckContent() {
        return RecheckContent;
    }

    public void setRecheckContent(String recheckContent) {
        RecheckContent = recheckContent;
    }

    public String getRecheckCondItIon() {
        return RecheckCondItIon;
    }

    public void setRecheckCondItIon(String recheckCondItIon) {
        RecheckCondItIon = recheckCondItIon;
    }

    public String getGzmljxssj() {
        return gzmljxssj;
    }

    public void setGzmljxssj(String gzmljxssj) {
        this.gzmljxssj = gzmljxssj;
    }

    public String getGzmxslc() {
        return gzmxslc;
    }

    public void setGzmxslc(String gzmxslc) {
        this.gzmxslc = gzmxslc;
    }
}
