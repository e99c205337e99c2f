/*
 * Holds one report: its id, type, creation time, system and fault counts, view url, check result,
 * QR codes, valuation, payment ticket, and two flags for WeChat payment and free-coupon use. It is
 * Parcelable, so response classes such as RspDsPayQueryInfo and RspQueryReportInfo can nest it
 * with writeParcelable. Inside the parcel, the QR codes travel as a typed list of QrCodeInfo and
 * the valuation travels as a nested Parcelable.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportInfo implements Parcelable {

    private String sn;                  // 报告ID
    private int type;                   // 报告类型
    private String createTime;          // 报告创建时间
    private int systemCount;            // 系统个数
    private int faultCount;             // 故障个数
    private String viewUrl;             // 报告查看的url
    private List<QrCodeInfo> qrCodes;   // 报告的二维码
    private String ticket;              // 微信支付的凭证
    private String checkResult;         // 检测结果

    // 估值信息
    private Valuation valuation;


    // 是否由微信支付
    private boolean fromWxPay;

    // 是否使用了免费兑换券
    private boolean useFreeCoupon;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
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

    public List<QrCodeInfo> getQrCodes() {
        return qrCodes;
    }

    public void setQrCodes(List<QrCodeInfo> qrCodes) {
        this.qrCodes = qrCodes;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public Valuation getValuation() {
        return valuation;
    }

    public void setValuation(Valuation valuation) {
        this.valuation = valuation;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public boolean getIsFromWxPay() {
        return fromWxPay;
    }

    public void setFromWxPay(boolean fromWxPay) {
        this.fromWxPay = fromWxPay;
    }

    public boolean isUseFreeCoupon() {
        return useFreeCoupon;
    }

    public void setUseFreeCoupon(boolean useFreeCoupon) {
        this.useFreeCoupon = useFreeCoupon;
    }

    @Override
    public String toString() {
        // Prints only sn, createTime, both counts, qrCodes and viewUrl, and each QR code is
        // printed through its own toString. The type, checkResult, valuation and ticket fields and
        // both flags are left out.
        return "ReportInfo{" +
                "sn='" + sn + '\'' +
                ", createTime='" + createTime + '\'' +
                ", systemCount=" + systemCount +
                ", faultCount=" + faultCount +
                ", qrCodes=" + qrCodes +
                ", viewUrl='" + viewUrl + '\'' +
                '}';
    }

    /**
     * The public no-argument constructor lets code create an empty report and fill it through the
     * setters, alongside the Parcel constructor.
     */
    public ReportInfo() {}

    /**
     * The read order must match writeToParcel exactly: sn, type, createTime, systemCount,
     * faultCount, qrCodes, viewUrl, checkResult, valuation, ticket, fromWxPay, useFreeCoupon.
     * Parcels carry no field names, so any mismatch silently shifts values into the wrong fields.
     */
    protected ReportInfo(Parcel in) {
        sn              = in.readString();
        type            = in.readInt();
        createTime      = in.readString();
        systemCount     = in.readInt();
        faultCount      = in.readInt();
        // createTypedArrayList rebuilds each element with QrCodeInfo.CREATOR, and a list that was
        // written as null comes back as null rather than as an empty list.
        qrCodes         = in.createTypedArrayList(QrCodeInfo.CREATOR);
        viewUrl         = in.readString();
        checkResult     = in.readString();
        // Valuation's class loader is passed so that the nested object's class can be resolved
        // when the parcel is read in another component.
        valuation       = in.readParcelable(Valuation.class.getClassLoader());
        ticket          = in.readString();
        // Each boolean travels as one byte: true is written as 1, and any nonzero byte reads back
        // as true.
        fromWxPay       = in.readByte() != 0;
        useFreeCoupon   = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sn);
        dest.writeInt(type);
        dest.writeString(createTime);
        dest.writeInt(systemCount);
        dest.writeInt(faultCount);
        dest.writeTypedList(qrCodes);
        dest.writeString(viewUrl);
        dest.writeString(checkResult);
        dest.writeParcelable(valuation, flags);
        dest.writeString(ticket);
        dest.writeByte((byte) (fromWxPay ? 1 : 0));
        dest.writeByte((byte) (useFreeCoupon ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReportInfo> CREATOR = new Creator<ReportInfo>() {
        @Override
        public ReportInfo createFromParcel(Parcel in) {
            return new ReportInfo(in);
        }

        @Override
        public ReportInfo[] newArray(int size) {
            return new ReportInfo[size];
        }
    };
}
