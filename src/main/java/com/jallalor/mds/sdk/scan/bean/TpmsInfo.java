/*
 * Groups a function string with five TpmInfo slots and parcels them as a nested structure.
 * writeToParcel writes the string, then each slot through writeParcelable. The Parcel constructor
 * reads them back in the same order, ZQ, YQ, YH, ZH, BT. Any slot may be null: the setters accept
 * null, writeParcelable records a null marker, and that marker reads back as null.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TpmsInfo implements Parcelable {
    private String function;
    private TpmInfo ZQ;//左前
    private TpmInfo YQ;//右前
    private TpmInfo YH;//右后
    private TpmInfo ZH;//左后
    private TpmInfo BT;//备胎

    public TpmsInfo() {
    }

    protected TpmsInfo(Parcel in) {
        function = in.readString();
        // The TpmInfo class loader lets Parcel resolve the class name it wrote and find
        // TpmInfo.CREATOR. The five reads must keep the write order.
        ZQ = in.readParcelable(TpmInfo.class.getClassLoader());
        YQ = in.readParcelable(TpmInfo.class.getClassLoader());
        YH = in.readParcelable(TpmInfo.class.getClassLoader());
        ZH = in.readParcelable(TpmInfo.class.getClassLoader());
        BT = in.readParcelable(TpmInfo.class.getClassLoader());
    }

    public static final Creator<TpmsInfo> CREATOR = new Creator<TpmsInfo>() {
        @Override
        public TpmsInfo createFromParcel(Parcel in) {
            return new TpmsInfo(in);
        }

        @Override
        public TpmsInfo[] newArray(int size) {
            return new TpmsInfo[size];
        }
    };

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public TpmInfo getZQ() {
        return ZQ;
    }

    public void setZQ(TpmInfo ZQ) {
        this.ZQ = ZQ;
    }

    public TpmInfo getYQ() {
        return YQ;
    }

    public void setYQ(TpmInfo YQ) {
        this.YQ = YQ;
    }

    public TpmInfo getYH() {
        return YH;
    }

    public void setYH(TpmInfo YH) {
        this.YH = YH;
    }

    public TpmInfo getZH() {
        return ZH;
    }

    public void setZH(TpmInfo ZH) {
        this.ZH = ZH;
    }

    public TpmInfo getBT() {
        return BT;
    }

    public void setBT(TpmInfo BT) {
        this.BT = BT;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags pass unchanged to each nested TpmInfo.writeToParcel.
        dest.writeString(function);
        dest.writeParcelable(ZQ, flags);
        dest.writeParcelable(YQ, flags);
        dest.writeParcelable(YH, flags);
        dest.writeParcelable(ZH, flags);
        dest.writeParcelable(BT, flags);
    }
}
