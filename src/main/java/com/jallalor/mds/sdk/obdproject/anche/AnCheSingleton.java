/*
 * Holds the state of one vehicle OBD check in a single object shared across the process.
 * getInstance creates that object lazily, and the rest of the program reads and writes the
 * session's values through plain getters and setters. The values cover vehicle identity strings,
 * lamp and communication flags, trouble-code text, the fault-code and readiness lists, and device
 * and tester details. No field is derived from another; each holds whatever was last set. clear
 * resets only a per-vehicle subset between checks, so device, tester and most flag values carry
 * over from one vehicle to the next.
 */
package com.jallalor.mds.sdk.obdproject.anche;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.obdproject.anche.bean.AnCheFaultCode;
import com.jallalor.mds.sdk.obdproject.anche.bean.AnCheReadyStatusUndone;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：安车检测使用的工具类
 */

public class AnCheSingleton {
    private static final String TAG = AnCheSingleton.class.getSimpleName();

    /**
     * Declared volatile so that the double-checked lazy creation in getInstance publishes a fully
     * constructed object. Without it, another thread could see a non-null reference before the
     * field initialisers below are visible to it.
     */
    private static volatile AnCheSingleton instance;

    private String vinStr = "";

    private String mileage = "";

    private String carOBDInformation = "";

    /**
     * Starts true, as faultLampOn does, and clear does not reset either one. After the first
     * vehicle, both keep whatever value the previous check set.
     */
    private boolean engFaultLampOn = true;

    private boolean faultLampOn = true;

    /**
     * This flag and the flags down to retestResult start false, and clear leaves them untouched.
     */
    private boolean isHaveOBD;

    private boolean communicationSucceeded;

    private boolean isOBDInterfaceCorruption;

    /**
     * Starts true and is not reset by clear.
     */
    private boolean afterConnection = true;

    private boolean checkResult;

    private boolean isHaveRetest;

    private boolean retestResult;

    private String obdType = "";

    private String dtcData = "";

    private String dtcCode = "";

    private String dtcNumber = "";

    private String dtcCodeNotPCBU = "";

    private String dtcStatus = "";

    private boolean isExceptionalCase;

    /**
     * Starts as an empty list, and clear empties it in place. setFaultCode stores the caller's
     * list itself, so a later clear also empties that caller's list. If null was set, clear throws
     * NullPointerException.
     */
    private List<AnCheFaultCode> faultCode = new ArrayList<>();

    /**
     * Follows the same rules as faultCode: clear empties it in place, it shares the list passed to
     * its setter, and it must be non-null when clear runs.
     */
    private List<AnCheReadyStatusUndone> readyStatusUndoneList = new ArrayList<>();

    private String reCheckContent = "";

    private boolean isReTestOrNot;

    /**
     * Starts false and clear sets it back to false, unlike engFaultLampOn and faultLampOn, which
     * start true and are not reset.
     */
    private boolean OBDSystemFaultLampOn;

    private boolean isEmissionCheck = false;

    private boolean isVisualTest = false;

    private boolean isOBDFastTest = false;

    private boolean isContinueOBDCheck = false;

    private String wgjc = "";

    private String vciSn = "";

    private String checkPeople = "";

    private String OBDModel = "";

    /**
     * Starts true, and clear restores it to true rather than false.
     */
    private boolean isHaveDataStream = true;

    private boolean isRegister = false;

    private String obdDet = "";

    private String detModel = "";

    private String hardVersion = "";

    private String softVersion = "";

    private String milsfdl = "";

    private String obdwz = "";

    /**
     * Separate from the boolean isExceptionalCase. The two share the overloaded name
     * setExceptionalCase, and clear resets only this string.
     */
    private String exceptionalCase = "";

    /**
     * Starts null and clear does not touch it, so it survives from one vehicle to the next.
     */
    private UIShowData uiShowData;

    private String scanProtocol = "";

    private String productModel = "";

    private String groupNum = "";

    private String fuel = "";

    private String plateNum = "";

    private boolean isHaveSuccessStories;

    private String protocol = "";

    private String Role = "";

    /**
     * Starts true and is not reset by clear.
     */
    private boolean huaYanFlag = true;

    /**
     * Unlike the other strings this starts null, so getCountryAndActivatePath returns null until a
     * setter call or the first clear sets it.
     */
    private String countryAndActivatePath;

    //是否是快速测试，默认是手工快速
    private boolean fastFlag = false;

    private String obdjcxh="";

    private String ycpfglczzdtxsfzc="";

    /**
     * The outer null check skips the lock once the instance exists. The inner check, inside the
     * lock, stops two threads that both saw null from each creating an object. Every caller
     * therefore shares the same fields.
     */
    public static AnCheSingleton getInstance() {
        if (instance == null) {
            synchronized (AnCheSingleton.class) {
                if (instance == null) {
                    instance = new AnCheSingleton();
                }
            }
        }
        return instance;
    }


    /**
     * Like every accessor in this class, this reads or writes the field directly, with no locking
     * and no copying.
     */
    public boolean isEngFaultLampOn() {
        return engFaultLampOn;
    }

    public void setEngFaultLampOn(boolean engFaultLampOn) {
        this.engFaultLampOn = engFaultLampOn;
    }

    public boolean isFaultLampOn() {
        return faultLampOn;
    }

    public void setFaultLampOn(boolean faultLampOn) {
        this.faultLampOn = faultLampOn;
    }

    public boolean isHaveOBD() {
        return isHaveOBD;
    }

    public void setHaveOBD(boolean haveOBD) {
        isHaveOBD = haveOBD;
    }

    public boolean isCommunicationSucceeded() {
        return communicationSucceeded;
    }

    public void setCommunicationSucceeded(boolean communicationSucceeded) {
        this.communicationSucceeded = communicationSucceeded;
    }

    public boolean isOBDInterfaceCorruption() {
        return isOBDInterfaceCorruption;
    }

    public void setOBDInterfaceCorruption(boolean OBDInterfaceCorruption) {
        isOBDInterfaceCorruption = OBDInterfaceCorruption;
    }

    public boolean isAfterConnection() {
        return afterConnection;
    }

    public void setAfterConnection(boolean afterConnection) {
        this.afterConnection = afterConnection;
    }

    public boolean isCheckResult() {
        return checkResult;
    }

    public void setCheckResult(boolean checkResult) {
        this.checkResult = checkResult;
    }

    public boolean isHaveRetest() {
        return isHaveRetest;
    }

    public void setHaveRetest(boolean haveRetest) {
        isHaveRetest = haveRetest;
    }

    public boolean isRetestResult() {
        return retestResult;
    }

    public void setRetestResult(boolean retestResult) {
        this.retestResult = retestResult;
    }

    public String getVinStr() {
        return vinStr;
    }

    public void setVinStr(String vinStr) {
        this.vinStr = vinStr;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getCarOBDInformation() {
        return carOBDInformation;
    }

    public void setCarOBDInformation(String carOBDInformation) {
        this.carOBDInformation = carOBDInformation;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getObdType() {
        return obdType;
    }

    public void setObdType(String obdType) {
        this.obdType = obdType;
    }

    public String getDtcData() {
        return dtcData;
    }

    public void setDtcData(String dtcData) {
        this.dtcData = dtcData;
    }

    /**
     * Returns the live list, not a copy. Anything a caller adds through it becomes singleton state
     * and is wiped by the next clear.
     */
    public List<AnCheFaultCode> getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(List<AnCheFaultCode> faultCode) {
        this.faultCode = faultCode;
    }

    /**
     * Returns the live list, so callers' changes persist until clear empties it.
     */
    public List<AnCheReadyStatusUndone> getReadyStatusUndoneList() {
        return readyStatusUndoneList;
    }

    public void setReadyStatusUndoneList(List<AnCheReadyStatusUndone> readyStatusUndoneList) {
        this.readyStatusUndoneList = readyStatusUndoneList;
    }

    public String getReCheckContent() {
        return reCheckContent;
    }

    public void setReCheckContent(String reCheckContent) {
        this.reCheckContent = reCheckContent;
    }

    public boolean isOBDSystemFaultLampOn() {
        return OBDSystemFaultLampOn;
    }

    public void setOBDSystemFaultLampOn(boolean OBDSystemFaultLampOn) {
        this.OBDSystemFaultLampOn = OBDSystemFaultLampOn;
    }

    public boolean isReTestOrNot() {
        return isReTestOrNot;
    }

    public void setReTestOrNot(boolean reTestOrNot) {
        isReTestOrNot = reTestOrNot;
    }

    public boolean isEmissionCheck() {
        return isEmissionCheck;
    }

    public void setEmissionCheck(boolean emissionCheck) {
        isEmissionCheck = emissionCheck;
    }

    public boolean isContinueOBDCheck() {
        return isContinueOBDCheck;
    }

    public void setContinueOBDCheck(boolean continueOBDCheck) {
        isContinueOBDCheck = continueOBDCheck;
    }

    public boolean isHaveSuccessStories() {
        return isHaveSuccessStories;
    }

    public void setHaveSuccessStories(boolean haveSuccessStories) {
        isHaveSuccessStories = haveSuccessStories;
    }

    public String getWgjc() {
        return wgjc;
    }

    public void setWgjc(String wgjc) {
        this.wgjc = wgjc;
    }

    public String getCheckPeople() {
        return checkPeople;
    }

    public void setCheckPeople(String checkPeople) {
        this.checkPeople = checkPeople;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
    }

    public String getOBDModel() {
        return OBDModel;
    }

    public void setOBDModel(String OBDModel) {
        this.OBDModel = OBDModel;
    }

    public boolean isHaveDataStream() {
        return isHaveDataStream;
    }

    public void setHaveDataStream(boolean haveDataStream) {
        isHaveDataStream = haveDataStream;
    }

    public String getDtcCode() {
        return dtcCode;
    }

    public void setDtcCode(String dtcCode) {
        this.dtcCode = dtcCode;
    }

    public String getDtcStatus() {
        return dtcStatus;
    }

    public void setDtcStatus(String dtcStatus) {
        this.dtcStatus = dtcStatus;
    }

    public String getObdDet() {
        return obdDet;
    }

    public void setObdDet(String obdDet) {
        this.obdDet = obdDet;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public boolean isVisualTest() {
        return isVisualTest;
    }

    public void setVisualTest(boolean visualTest) {
        isVisualTest = visualTest;
    }

    public String getVciSn() {
        return vciSn;
    }

    public void setVciSn(String vciSn) {
        this.vciSn = vciSn;
    }

    public String getObdwz() {
        return obdwz;
    }

    public void setObdwz(String obdwz) {
        this.obdwz = obdwz;
    }

    public String getDetModel() {
        return detModel;
    }

    public void setDetModel(String detModel) {
        this.detModel = detModel;
    }

    public String getMilsfdl() {
        return milsfdl;
    }

    public void setMilsfdl(String milsfdl) {
        this.milsfdl = milsfdl;
    }

    public String getHardVersion() {
        return hardVersion;
    }

    public void setHardVersion(String hardVersion) {
        this.hardVersion = hardVersion;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public String getFuel() {
        return fuel;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public boolean isHuaYanFlag() {
        return huaYanFlag;
    }

    public void setHuaYanFlag(boolean huaYanFlag) {
        this.huaYanFlag = huaYanFlag;
    }

    public String getScanProtocol() {
        return scanProtocol;
    }

    public void setScanProtocol(String scanProtocol) {
        this.scanProtocol = scanProtocol;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public UIShowData getUiShowData() {
        return uiShowData;
    }

    public void setUiShowData(UIShowData uiShowData) {
        this.uiShowData = uiShowData;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public boolean isOBDFastTest() {
        return isOBDFastTest;
    }

    public void setOBDFastTest(boolean OBDFastTest) {
        isOBDFastTest = OBDFastTest;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public String getDtcCodeNotPCBU() {
        return dtcCodeNotPCBU;
    }

    public void setDtcCodeNotPCBU(String dtcCodeNotPCBU) {
        this.dtcCodeNotPCBU = dtcCodeNotPCBU;
    }

    public String getCountryAndActivatePath() {
        return countryAndActivatePath;
    }

    public void setCountryAndActivatePath(String countryAndActivatePath) {
        this.countryAndActivatePath = countryAndActivatePath;
    }

    public boolean isFastFlag() {
        return fastFlag;
    }

    public void setFastFlag(boolean fastFlag) {
        this.fastFlag = fastFlag;
    }

    public String getDtcNumber() {
        return dtcNumber;
    }

    public void setDtcNumber(String dtcNumber) {
        this.dtcNumber = dtcNumber;
    }

    /**
     * Reads the boolean that the boolean overload of setExceptionalCase writes.
     * getExceptionalCase, by contrast, returns the string set through the String overload.
     */
    public boolean isExceptionalCase() {
        return isExceptionalCase;
    }

    /**
     * The argument type decides which overload runs. Passing true or false lands here, while a
     * string goes to the overload below that writes exceptionalCase.
     */
    public void setExceptionalCase(boolean exceptionalCase) {
        isExceptionalCase = exceptionalCase;
    }

    public String getExceptionalCase() {
        return exceptionalCase;
    }

    public void setExceptionalCase(String exceptionalCase) {
        this.exceptionalCase = exceptionalCase;
    }

    public String getObdjcxh() {
        return obdjcxh;
    }

    public void setObdjcxh(String obdjcxh) {
        this.obdjcxh = obdjcxh;
    }

    public String getYcpfglczzdtxsfzc() {
        return ycpfglczzdtxsfzc;
    }

    public void setYcpfglczzdtxsfzc(String ycpfglczzdtxsfzc) {
        this.ycpfglczzdtxsfzc = ycpfglczzdtxsfzc;
    }

    /**
     * Resets the per-vehicle strings to empty and empties both lists in place. It also sets
     * isHaveDataStream back to true and OBDSystemFaultLampOn to false. It leaves plateNum, fuel,
     * the lamp, connection, retest and result flags, the device and tester strings, uiShowData and
     * the boolean exceptional flag as they are. A caller starting a new vehicle must reset those
     * separately if they should not carry over.
     */
    public void clear() {
        obdwz = "";
        vinStr = "";
        mileage = "";
        dtcData = "";
        dtcCode = "";
        dtcNumber = "";
        OBDModel = "";
        dtcStatus = "";
        // Empties the existing list object instead of replacing it, so a reference obtained
        // earlier from getFaultCode now sees an empty list.
        faultCode.clear();
        reCheckContent = "";
        exceptionalCase = "";
        carOBDInformation = "";
        // Sets an empty string even though the field starts as null, so after the first clear
        // getCountryAndActivatePath no longer returns null.
        countryAndActivatePath = "";
        dtcCodeNotPCBU = "";
        isHaveDataStream = true;
        OBDSystemFaultLampOn = false;
        ycpfglczzdtxsfzc="";
        // Empties the readiness list in place, just as faultCode was emptied above.
        readyStatusUndoneList.clear();
    }
}
