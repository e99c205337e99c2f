package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Carried whole inside the valuation report (parcelled with it); no field of it is read by the app. */
public class ValuationStatePrice implements Parcelable {
    public ValuationStatePrice() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ValuationStatePrice> CREATOR = new Creator<ValuationStatePrice>() {
        @Override
        public ValuationStatePrice createFromParcel(Parcel in) {
            return new ValuationStatePrice();
        }

        @Override
        public ValuationStatePrice[] newArray(int size) {
            return new ValuationStatePrice[size];
        }
    };
}
