/*
 * Parcelable with no fields: both writeToParcel and the Parcel constructor are empty, so
 * parcelling carries no data and CREATOR rebuilds an empty instance. describeContents reports 0,
 * meaning no file descriptors.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MileageInfo implements Parcelable {

    public MileageInfo() {
    }

    protected MileageInfo(Parcel in) {
    }

    public static final Creator<MileageInfo> CREATOR = new Creator<MileageInfo>() {
        @Override
        public MileageInfo createFromParcel(Parcel in) {
            return new MileageInfo(in);
        }

        @Override
        public MileageInfo[] newArray(int size) {
            return new MileageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
