package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Carried whole inside the valuation report (parcelled with it); no field of it is read by the app. */
public class Valuation implements Parcelable {
    public Valuation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Valuation> CREATOR = new Creator<Valuation>() {
        @Override
        public Valuation createFromParcel(Parcel in) {
            return new Valuation();
        }

        @Override
        public Valuation[] newArray(int size) {
            return new Valuation[size];
        }
    };
}
