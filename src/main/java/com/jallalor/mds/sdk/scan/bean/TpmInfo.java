/*
 * Parcelable pair of two strings, WD and QY, which TpmsInfo uses for each of its five slots. The
 * Parcel constructor reads them in the same order that writeToParcel writes them, WD first.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TpmInfo implements Parcelable {
    private String WD;
    private String QY;

    public TpmInfo() {
    }

    /**
     * This constructor is protected, so subclasses can reuse it. Swapping the two reads would
     * exchange WD and QY after a round trip.
     */
    protected TpmInfo(Parcel in) {
        WD = in.readString();
        QY = in.readString();
    }

    public static final Creator<TpmInfo> CREATOR = new Creator<TpmInfo>() {
        @Override
        public TpmInfo createFromParcel(Parcel in) {
            return new TpmInfo(in);
        }

        @Override
        public TpmInfo[] newArray(int size) {
            return new TpmInfo[size];
        }
    };

    public String getWD() {
        return WD;
    }

    public void setWD(String WD) {
        this.WD = WD;
    }

    public String getQY() {
        return QY;
    }

    public void setQY(String QY) {
        this.QY = QY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(WD);
        dest.writeString(QY);
    }
}
