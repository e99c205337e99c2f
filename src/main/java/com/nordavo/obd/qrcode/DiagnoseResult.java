/*
 * Holds one diagnosis record as a plain mutable bean that QrcodeContentGenerator passes to each
 * BinaryGenerator in turn. Each generator reads some of these getters and packs the values into
 * bytes. Nothing here checks or masks a value, so the width each field has to fit is set by the
 * generator that reads it. Reference fields that are never set stay null.
 */
package com.nordavo.obd.qrcode;

import java.util.List;

public class DiagnoseResult {
    /**
     * 创建时间(毫秒)
     */
    private long createTime;
    /**
     * 车辆的唯一VIN码
     */
    private String vin;
    /**
     * OBD类型
     */
    private int obdType;
    /**
     * OBD故障指示灯状态
     */
    private int obdErrorIndicator;
    /**
     * OBD故障指示灯亮灯
     */
    private int obdErrorLightUp;
    /**
     * OBD系统通讯
     */
    private int obdCommunicate;
    /**
     * 汽油就绪
     */
    private int gasReady;
    /**
     * 柴油就绪
     */
    private int dieselReady;

    /**
     * 故障时车辆里程数,2byte
     */
    private int errorMileage;
    /**
     * 检查结果,2bit
     */
    private int checkResult;
    /**
     * 是否需要复检,2bit
     */
    private int isNeedReCheck;
    /**
     * 是否复检结果,2bit
     */
    private int recheckResult;
    /**
     * A two-byte value: CheckResultGenerator writes only its low 16 bits, high byte first, after
     * the packed check flags.
     */
    private int recheckContent;
    /**
     * VCI硬件设备串号,6byte
     */
    private String vciSn;
    /**
     * 诊断报告文件的Md5标识,16byte
     */
    private String activePath;
    /**
     *车牌号
     */
    private String carNumber;
    
    /**
     * 故障码
     */
    private List<String> faultCodes;

    /**
     * When this is zero or negative, CreateTimeGenerator stamps the current clock time instead.
     * Otherwise it is read as milliseconds since the epoch, in the default time zone.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Written as raw UTF-8 bytes with no length prefix, so its byte length moves every field
     * encoded after it.
     */
    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Lands in bit 0 of the OBD info byte, so only 0 or 1 leaves the neighbouring bits untouched.
     */
    public int getObdType() {
        return obdType;
    }

    public void setObdType(int obdType) {
        this.obdType = obdType;
    }

    /**
     * Occupies the two-bit slot at bits 1-2 of the OBD info byte.
     */
    public int getObdErrorIndicator() {
        return obdErrorIndicator;
    }

    public void setObdErrorIndicator(int obdErrorIndicator) {
        this.obdErrorIndicator = obdErrorIndicator;
    }

    /**
     * Shifted up six bits, so it ends up in the top two bits of the OBD info byte.
     */
    public int getObdErrorLightUp() {
        return obdErrorLightUp;
    }

    public void setObdErrorLightUp(int obdErrorLightUp) {
        this.obdErrorLightUp = obdErrorLightUp;
    }

    /**
     * Occupies the three-bit slot at bits 3-5 of the OBD info byte.
     */
    public int getObdCommunicate() {
        return obdCommunicate;
    }

    public void setObdCommunicate(int obdCommunicate) {
        this.obdCommunicate = obdCommunicate;
    }

    /**
     * Goes into the low nibble of the readiness byte, with dieselReady in the high nibble, so a
     * value above 15 spills into the diesel bits.
     */
    public int getGasReady() {
        return gasReady;
    }

    public void setGasReady(int gasReady) {
        this.gasReady = gasReady;
    }

    public int getDieselReady() {
        return dieselReady;
    }

    public void setDieselReady(int dieselReady) {
        this.dieselReady = dieselReady;
    }

    /**
     * Only the low 16 bits are encoded, high byte first. For example, 70000 (0x11170) is written
     * as the bytes 0x11 and 0x70.
     */
    public int getErrorMileage() {
        return errorMileage;
    }

    public void setErrorMileage(int errorMileage) {
        this.errorMileage = errorMileage;
    }

    /**
     * Fills bits 0-1 of the first check byte; isNeedReCheck takes bits 2-3 and recheckResult takes
     * bits 4-5.
     */
    public int getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public int getIsNeedReCheck() {
        return isNeedReCheck;
    }

    public void setIsNeedReCheck(int isNeedReCheck) {
        this.isNeedReCheck = isNeedReCheck;
    }

    public int getRecheckResult() {
        return recheckResult;
    }

    public void setRecheckResult(int recheckResult) {
        this.recheckResult = recheckResult;
    }

    public int getRecheckContent() {
        return recheckContent;
    }

    public void setRecheckContent(int recheckContent) {
        this.recheckContent = recheckContent;
    }

    /**
     * Read as a hex string, which VciSnGenerator pads or cuts to twelve hex characters before
     * writing six bytes.
     */
    public String getVciSn() {
        return vciSn;
    }

    public void setVciSn(String vciSn) {
        this.vciSn = vciSn;
    }

    /**
     * Never written out as text: ActivePathGenerator writes its 16-byte MD5 digest instead.
     */
    public String getActivePath() {
        return activePath;
    }

    public void setActivePath(String activePath) {
        this.activePath = activePath;
    }

    /**
     * Encoded as its UTF-8 bytes behind a one-byte length.
     */
    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    /**
     * FaultCodeGenerator reads each entry in the form XXXX-YY and writes the list size first, so
     * the list has to be non-null.
     */
    public List<String> getFaultCodes() {
        return faultCodes;
    }

    public void setFaultCodes(List<String> faultCodes) {
        this.faultCodes = faultCodes;
    }

    @Override
    public String toString() {
        return "DiagnoseResult{" +
                "createTime=" + createTime +
                ", vin='" + vin + '\'' +
                ", obdType=" + obdType +
                ", obdErrorIndicator=" + obdErrorIndicator +
                ", obdErrorLightUp=" + obdErrorLightUp +
                ", obdCommunicate=" + obdCommunicate +
                ", gasReady=" + gasReady +
                ", dieselReady=" + dieselReady +
                ", errorMileage=" + errorMileage +
                ", checkResult=" + checkResult +
                ", isNeedReCheck=" + isNeedReCheck +
                ", recheckResult=" + recheckResult +
                ", recheckContent=" + recheckContent +
                ", vciSn='" + vciSn + '\'' +
                ", activePath='" + activePath + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", faultCodes=" + faultCodes +
                '}';
    }
}
