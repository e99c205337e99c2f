/*
 * Parcelable pair of a String key and an int state, so a sync status can be passed in a Bundle or
 * Intent; the parcel holds the key followed by the state.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** State of a database / resource version sync, by key. */
public class SyncVersionProgress implements Parcelable {
    private String key;
    private int state;

    public SyncVersionProgress() {
    }

    /**
     * Reads in the same order that writeToParcel writes, key then state; changing one order
     * without the other misreads the parcel.
     */
    protected SyncVersionProgress(Parcel in) {
        key = in.readString();
        state = in.readInt();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    public static final Creator<SyncVersionProgress> CREATOR = new Creator<SyncVersionProgress>() {
        @Override
        public SyncVersionProgress createFromParcel(Parcel in) {
            return new SyncVersionProgress(in);
        }

        @Override
        public SyncVersionProgress[] newArray(int size) {
            return new SyncVersionProgress[size];
        }
    };
}
