/*
 * Carries three strings, KEY, REMOTE and function, and can pass between Android components as a
 * Parcelable. Accessor names follow the upper-case field names, as in getKEY and setREMOTE.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImmoInfo implements Parcelable {
    private String KEY;
    private String REMOTE;
    private String function;

    public ImmoInfo() {
    }

    /**
     * Reads KEY, REMOTE and function in the same order writeToParcel writes them, so the two
     * methods must change together.
     */
    protected ImmoInfo(Parcel in) {
        KEY = in.readString();
        REMOTE = in.readString();
        function = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(KEY);
        dest.writeString(REMOTE);
        dest.writeString(function);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so 0 is returned.
        return 0;
    }

    public static final Creator<ImmoInfo> CREATOR = new Creator<ImmoInfo>() {
        @Override
        public ImmoInfo createFromParcel(Parcel in) {
            return new ImmoInfo(in);
        }

        @Override
        public ImmoInfo[] newArray(int size) {
            return new ImmoInfo[size];
        }
    };

    public String getKEY() {
        return KEY;
    }

    public void setKEY(String KEY) {
        this.KEY = KEY;
    }

    public String getREMOTE() {
        return REMOTE;
    }

    public void setREMOTE(String REMOTE) {
        this.REMOTE = REMOTE;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }
}
