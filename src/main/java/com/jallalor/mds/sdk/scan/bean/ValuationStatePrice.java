package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One price level of a valuation (normal, bad, good), carried as a Parcelable; callers read none of its members. */
public class ValuationStatePrice implements Parcelable {
    public ValuationStatePrice() {
    }

    protected ValuationStatePrice(Parcel in) {
    }

    public static final Creator<ValuationStatePrice> CREATOR = new Creator<ValuationStatePrice>() {
        @Override
        public ValuationStatePrice createFromParcel(Parcel in) {
            return new ValuationStatePrice(in);
        }

        @Override
        public ValuationStatePrice[] newArray(int size) {
            return new ValuationStatePrice[size];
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
