/*
 * Response to an order-status query: BaseRsp's fields plus a status string, a scan state and a
 * lock flag, with a ReportInfo and a PassportInfo nested as Parcelables. The constants give
 * literal values for status and scanState. Because status is a String, checks against STATUS_*
 * need equals rather than ==.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.vin.bean.BaseRsp;

/**
 * 该类是用于 查询订单状态是返回的数据类
 */
public class RspDsPayQueryInfo extends BaseRsp implements Parcelable {

    // 扫描盒子状态
    public static final int SCANSTATE_WX = 1;
    public static final int SCANSTATE_QXJJ = 2;

    // 订单状态
    public static final String STATUS_UNPAID        = "unpaid";         // 未付款
    public static final String STATUS_PAID          = "paid";           // 已付款
    public static final String STATUS_PAY_EXPIRE    = "pay-expire";     // 已过期

    private String          status;         // 订单状态
    private PassportInfo    passportInfo;   // 访问凭证
    private ReportInfo      reportInfo;     // 报告信息
    private boolean         isLock;         // 是否锁定
    private int scanState;                  // 扫描状态

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ReportInfo getReportInfo() {
        return reportInfo;
    }

    public void setReportInfo(ReportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }

    public PassportInfo getPassportInfo() {
        return passportInfo;
    }

    public void setPassportInfo(PassportInfo passportInfo) {
        this.passportInfo = passportInfo;
    }

    public boolean isLock() {
        return isLock;
    }

    /**
     * isLock() and setLock() together form a bean property named lock, while the field itself is
     * named isLock.
     */
    public void setLock(boolean lock) {
        isLock = lock;
    }

    public int getScanState() {
        return scanState;
    }

    public void setScanState(int scanState) {
        this.scanState = scanState;
    }

    @Override
    public String toString() {
        return "RspDsPayQueryInfo{" +
                "status='" + status + '\'' +
                ", reportInfo=" + reportInfo +
                ", passportInfo=" + passportInfo +
                ", isLock=" + isLock +
                ", scanState=" + scanState +
                '}';
    }

    /**
     * Reads in writeToParcel's order, which is not the declaration order: base fields, status,
     * scanState, reportInfo, passportInfo, then isLock as one byte. Reordering only one of the two
     * methods shifts every later value.
     */
    protected RspDsPayQueryInfo(Parcel in) {
        super(in);
        status = in.readString();
        scanState = in.readInt();
        // Each nested object is read with its own class's loader, and a null written by
        // writeParcelable comes back as null.
        reportInfo = in.readParcelable(ReportInfo.class.getClassLoader());
        passportInfo = in.readParcelable(PassportInfo.class.getClassLoader());
        isLock = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(status);
        dest.writeInt(scanState);
        dest.writeParcelable(reportInfo, flags);
        dest.writeParcelable(passportInfo, flags);
        dest.writeByte((byte) (isLock ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RspDsPayQueryInfo> CREATOR = new Creator<RspDsPayQueryInfo>() {
        @Override
        public RspDsPayQueryInfo createFromParcel(Parcel in) {
            return new RspDsPayQueryInfo(in);
        }

        @Override
        public RspDsPayQueryInfo[] newArray(int size) {
            return new RspDsPayQueryInfo[size];
        }
    };
}
