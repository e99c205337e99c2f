/*
 * Parcelable holder of three ValuationStatePrice values named normal, bad and good. writeToParcel
 * writes them in that order through writeParcelable. The Parcel constructor reads them back in the
 * same order with the ValuationStatePrice class loader, so Parcel can find the nested CREATOR. A
 * null slot round-trips as null.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ValuationPrice implements Parcelable {
    private ValuationStatePrice normal;
    private ValuationStatePrice bad;
    private ValuationStatePrice good;

    public ValuationPrice() {
    }

    protected ValuationPrice(Parcel in) {
        // The read order normal, bad, good must match writeToParcel. Reordering either side would
        // swap the prices after a round trip.
        normal = in.readParcelable(ValuationStatePrice.class.getClassLoader());
        bad = in.readParcelable(ValuationStatePrice.class.getClassLoader());
        good = in.readParcelable(ValuationStatePrice.class.getClassLoader());
    }

    public static final Creator<ValuationPrice> CREATOR = new Creator<ValuationPrice>() {
        @Override
        public ValuationPrice createFromParcel(Parcel in) {
            return new ValuationPrice(in);
        }

        @Override
        public ValuationPrice[] newArray(int size) {
            return new ValuationPrice[size];
        }
    };

    public ValuationStatePrice getNormal() {
        return normal;
    }

    public void setNormal(ValuationStatePrice normal) {
        this.normal = normal;
    }

    public ValuationStatePrice getBad() {
        return bad;
    }

    public void setBad(ValuationStatePrice bad) {
        this.bad = bad;
    }

    public ValuationStatePrice getGood() {
        return good;
    }

    public void setGood(ValuationStatePrice good) {
        this.good = good;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are forwarded unchanged to each nested ValuationStatePrice.writeToParcel.
        dest.writeParcelable(normal, flags);
        dest.writeParcelable(bad, flags);
        dest.writeParcelable(good, flags);
    }
}
