package com.jallalor.mds.sdk.scanPhone.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MobileDeviceMenu implements Parcelable {

    public MobileDeviceMenu() {
    }

    protected MobileDeviceMenu(Parcel in) {
    }

    public static final Creator<MobileDeviceMenu> CREATOR = new Creator<MobileDeviceMenu>() {
        @Override
        public MobileDeviceMenu createFromParcel(Parcel in) {
            return new MobileDeviceMenu(in);
        }

        @Override
        public MobileDeviceMenu[] newArray(int size) {
            return new MobileDeviceMenu[size];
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
