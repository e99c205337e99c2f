/*
 * Fieldless Parcelable: writeToParcel writes nothing and the Parcel constructor reads nothing, so
 * a round trip yields a new empty instance.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Carried inside a report (a Parcelable field); callers read none of its members. */
public class Valuation implements Parcelable {
    public Valuation() {
    }

    protected Valuation(Parcel in) {
    }

    public static final Creator<Valuation> CREATOR = new Creator<Valuation>() {
        @Override
        public Valuation createFromParcel(Parcel in) {
            return new Valuation(in);
        }

        @Override
        public Valuation[] newArray(int size) {
            return new Valuation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching the Parcel constructor that reads nothing; both sides must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
