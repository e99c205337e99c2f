/*
 * Wraps a function string and a list of MileageInfo entries so that they can pass between Android
 * components as one Parcelable; the string is written before the list and read back in the same
 * order.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MileageInfos implements Parcelable {
    private String function;
    private List<MileageInfo> data;

    public MileageInfos() {
    }

    protected MileageInfos(Parcel in) {
        function = in.readString();
        // Rebuilds the list through MileageInfo.CREATOR, so MileageInfo must itself be Parcelable.
        data = in.createTypedArrayList(MileageInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(function);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MileageInfos> CREATOR = new Creator<MileageInfos>() {
        @Override
        public MileageInfos createFromParcel(Parcel in) {
            return new MileageInfos(in);
        }

        @Override
        public MileageInfos[] newArray(int size) {
            return new MileageInfos[size];
        }
    };

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public List<MileageInfo> getData() {
        return data;
    }

    public void setData(List<MileageInfo> data) {
        this.data = data;
    }
}
