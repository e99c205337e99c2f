/*
 * Response returned when an order is created: BaseRsp's fields plus an order number, a creation
 * time held as a long, and a list of QR codes. It can be created empty and filled by setters, or
 * rebuilt from a Parcel, in which case the base part is read first and the three added fields
 * follow.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.vin.bean.BaseRsp;

import java.util.List;

/**
 * 该类用于创建订单成功时返回的类
 */
public class RspDsPayCreateInfo extends BaseRsp implements Parcelable {

    private String orderNo;                 // 订单编号
    /**
     * Held as a long, unlike ReportInfo.createTime, which is a String, so the two values cannot be
     * copied across directly.
     */
    private long createTime;                // 创建时间
    private List<QrCodeInfo> qrcodes;       // 二维码凭证

    public RspDsPayCreateInfo() {}

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<QrCodeInfo> getQrcodes() {
        return qrcodes;
    }

    public void setQrcodes(List<QrCodeInfo> qrcodes) {
        this.qrcodes = qrcodes;
    }

    @Override
    public String toString() {
        return "RspDsPayCreateInfo{" +
                "orderNo='" + orderNo + '\'' +
                ", createTime=" + createTime +
                ", qrcodes=" + qrcodes +
                '}';
    }

    /**
     * The read order matches writeToParcel: base fields, orderNo, createTime as a long, then
     * qrcodes rebuilt with QrCodeInfo.CREATOR. A list written as null reads back as null.
     */
    protected RspDsPayCreateInfo(Parcel in) {
        super(in);
        orderNo = in.readString();
        createTime = in.readLong();
        qrcodes = in.createTypedArrayList(QrCodeInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(orderNo);
        dest.writeLong(createTime);
        dest.writeTypedList(qrcodes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RspDsPayCreateInfo> CREATOR = new Creator<RspDsPayCreateInfo>() {
        @Override
        public RspDsPayCreateInfo createFromParcel(Parcel in) {
            return new RspDsPayCreateInfo(in);
        }

        @Override
        public RspDsPayCreateInfo[] newArray(int size) {
            return new RspDsPayCreateInfo[size];
        }
    };
}
