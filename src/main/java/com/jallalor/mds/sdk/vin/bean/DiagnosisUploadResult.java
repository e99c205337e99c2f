/*
 * Carries the outcome of uploading a diagnosis report: report sn, time, system and fault counts,
 * payment flag and price, QR code strings and URLs. It is parcelled field by field in declaration
 * order. getYuanPrice turns the integer price in fen into a yuan string through formatPrice.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DiagnosisUploadResult implements Parcelable {

    /**
     * 报告sn
     */
    private String sn;
    /**
     * 检测时间
     */
    private long createTime;
    /**
     * 检测系列统
     */
    private int systemCount;
    /**
     * 故障数
     */
    private int faultCount;
    /**
     * 清洗二维码
     */
    private String qxjjQrcode;
    /**
     * 是否需要付款
     */
    private boolean isNeedPay;
    /**
     * 价格
     */
    private long price;
    /**
     * 微信二维码
     */
    private String wxQrcode;
    /**
     * url地址
     */
    private String viewUrl;
    /**
     * 合作机构需要支付 payUrl为支付的url 等于"":代表走正常流程
     */
    private String payUrl;
    /**
     * pay has no description, but it is parcelled last on both the read and the write side.
     */
    private String pay;

    public DiagnosisUploadResult(){}

    /**
     * Reads the eleven fields in the same order writeToParcel writes them.
     */
    protected DiagnosisUploadResult(Parcel in) {
        sn = in.readString();
        createTime = in.readLong();
        systemCount = in.readInt();
        faultCount = in.readInt();
        qxjjQrcode = in.readString();
        // The payment flag is stored as a byte; nonzero reads as true.
        isNeedPay = in.readByte() != 0;
        price = in.readLong();
        wxQrcode = in.readString();
        viewUrl = in.readString();
        payUrl = in.readString();
        pay = in.readString();
    }

    public static final Creator<DiagnosisUploadResult> CREATOR = new Creator<DiagnosisUploadResult>() {
        @Override
        public DiagnosisUploadResult createFromParcel(Parcel in) {
            return new DiagnosisUploadResult(in);
        }

        @Override
        public DiagnosisUploadResult[] newArray(int size) {
            return new DiagnosisUploadResult[size];
        }
    };

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSystemCount() {
        return systemCount;
    }

    public void setSystemCount(int systemCount) {
        this.systemCount = systemCount;
    }

    public int getFaultCount() {
        return faultCount;
    }

    public void setFaultCount(int faultCount) {
        this.faultCount = faultCount;
    }

    public String getQxjjQrcode() {
        return qxjjQrcode;
    }

    public void setQxjjQrcode(String qxjjQrcode) {
        this.qxjjQrcode = qxjjQrcode;
    }

    public boolean isNeedPay() {
        return isNeedPay;
    }

    public void setNeedPay(boolean needPay) {
        isNeedPay = needPay;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getWxQrcode() {
        return wxQrcode;
    }

    public void setWxQrcode(String wxQrcode) {
        this.wxQrcode = wxQrcode;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    /**
     * Delegates to formatPrice with the stored price.
     */
    public String getYuanPrice(){
        //每1=100分 符合在十分位或者数分位加上.
        return formatPrice(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sn);
        dest.writeLong(createTime);
        dest.writeInt(systemCount);
        dest.writeInt(faultCount);
        dest.writeString(qxjjQrcode);
        dest.writeByte((byte) (isNeedPay ? 1 : 0));
        dest.writeLong(price);
        dest.writeString(wxQrcode);
        dest.writeString(viewUrl);
        dest.writeString(payUrl);
        dest.writeString(pay);
    }
    /**
     * Splits price into yuan = price / 100, jiao = the tens digit and fen = the units digit, then
     * drops trailing zero decimals. For non-negative values: 1234 gives "12.34元", 1230 gives
     * "12.3元", 1200 gives "12元" and 5 gives "0.05元".
     */
    private String formatPrice(long price) {
        long yuan = price / 100;
        long jiao = (price / 10) % 10;
        long fen = price % 10;

        // When fen is nonzero both decimal digits are kept even if jiao is 0 (e.g. 1205 gives
        // "12.05元"). Otherwise one digit is kept when jiao is nonzero; otherwise only whole yuan
        // are shown.
        if (fen != 0) {
            return new StringBuilder().append(yuan).append(".").append(jiao).append(fen).append("元").toString();
        } else if (jiao != 0) {
            return new StringBuilder().append(yuan).append(".").append(jiao).append("元").toString();
        }

        return new StringBuilder().append(yuan).append("元").toString();
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }
}
