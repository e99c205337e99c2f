/*
 * Response to a report query: BaseRsp's fields plus a status string whose literal values are in
 * RSP_STATUS_*, a needPay flag, and the report itself as a nested ReportInfo. The class enforces
 * no link between status, needPay and data; any such checks belong to the caller.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.vin.bean.BaseRsp;

/**
 * 该类用于 查询车辆报告信息返回的数据类
 */
public class RspQueryReportInfo extends BaseRsp implements Parcelable {

    /**
     * These constants are plain Strings, so status must be compared with them using equals.
     */
    public final static String RSP_STATUS_PREPARING = "preparing";  // 报告准备中
    public final static String RSP_STATUS_READY     = "ready";      // 检测结束
    public final static String RSP_STATUS_FAILED    = "failed";     // 检测失败

    private String status;                  // 检查状态
    private boolean needPay;                // 是否需要支付才能查看报告
    private ReportInfo data;                // 检测报告

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public ReportInfo getData() {
        return data;
    }

    public void setData(ReportInfo data) {
        this.data = data;
    }

    /**
     * The nested report is printed through ReportInfo.toString, so only the fields that method
     * includes appear.
     */
    @Override
    public String toString() {
        return "RspQueryReportInfo{" +
                "status='" + status + '\'' +
                ", needPay=" + needPay +
                ", data=" + data +
                '}';
    }

    /**
     * Reads the base fields, then status, then needPay as one byte where nonzero means true, then
     * data with ReportInfo's loader, mirroring writeToParcel step for step.
     */
    protected RspQueryReportInfo(Parcel in) {
        super(in);
        status = in.readString();
        needPay = in.readByte() != 0;
        data = in.readParcelable(ReportInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(status);
        dest.writeByte((byte) (needPay ? 1 : 0));
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RspQueryReportInfo> CREATOR = new Creator<RspQueryReportInfo>() {
        @Override
        public RspQueryReportInfo createFromParcel(Parcel in) {
            return new RspQueryReportInfo(in);
        }

        @Override
        public RspQueryReportInfo[] newArray(int size) {
            return new RspQueryReportInfo[size];
        }
    };
}
