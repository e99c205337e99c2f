/*
 * Serializable record for one check item: its type, fee strings, report serial number, coupon
 * settings, QR code and selection flags. It holds plain state with accessors and computes or
 * validates nothing, so fees stay strings exactly as set. toString prints only checkType, state,
 * fee, checkTypeStr, reportSn and the two flags, leaving out originalFee, the coupon fields,
 * qrCode and sourceType.
 */
package com.jallalor.mds.sdk.scanPhone.bean;

import com.jallalor.mds.sdk.scan.bean.QrCodeInfo;

import java.io.Serializable;

/**
 * Description:检测项实体
 */
public class CheckItemInfo implements Serializable {
    /**
     * Three tag values, 1 to 3, that nothing inside this class reads; callers decide which field
     * they apply to.
     */
    public static final int TAG_NOTSCAN = 1;//未扫描
    public static final int TAG_ISSCAN = 2;//已扫描
    public static final int TAG_ISPAY = 3;//已支付

    private int checkType;
    private String fee;  //费用
    private String checkTypeStr;
    private String reportSn;
    private String originalFee;
    private int couponType;
    private boolean isCheck;
    /**
     * Independent of isCheck; the two booleans are set and read separately.
     */
    private boolean isSelect;// 用于用户变更数据
    /**
     * Defaults to 0 when never set, which matches none of the tag constants above.
     */
    private int state; //上报单状态
    //是否使用优惠券
    private boolean useCoupon;
    /**
     * If QrCodeInfo is not Serializable, serializing a CheckItemInfo with a non-null qrCode throws
     * NotSerializableException.
     */
    private QrCodeInfo qrCode;
    private int sourceType;

    public boolean isSelect() {
        return isSelect;
    }


    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getCheckTypeStr() {
        return checkTypeStr;
    }

    public void setCheckTypeStr(String checkTypeStr) {
        this.checkTypeStr = checkTypeStr;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getReportSn() {
        return reportSn;
    }

    public void setReportSn(String reportSn) {
        this.reportSn = reportSn;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    public String getOriginalFee() {
        return originalFee;
    }

    public void setOriginalFee(String originalFee) {
        this.originalFee = originalFee;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public boolean isUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }

    public QrCodeInfo getQrCode() {
        return qrCode;
    }

    public void setQrCode(QrCodeInfo qrCode) {
        this.qrCode = qrCode;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String toString() {
        return "CheckItemInfo{" +
                "checkType=" + checkType +
                ", state=" + state +
                ", fee='" + fee + '\'' +
                ", checkTypeStr='" + checkTypeStr + '\'' +
                ", reportSn='" + reportSn + '\'' +
                ", isCheck=" + isCheck +
                ", isSelect=" + isSelect +
                '}';
    }
}
