/*
 * Holds a pay state string and a pay type, and flattens both into an Android Parcel that is read
 * back through CREATOR in the same order.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ContinuePayState implements Parcelable {

    /**
     * state is a plain String, so setState accepts any value. Code testing it against these
     * constants needs equals rather than ==.
     */
    public static final String PAY_STATE_NO_PAY = "noPay";
    public static final String PAY_STATE_PAYING = "paying";

    private String state;
    private String payType;

    public ContinuePayState() {
    }

    /**
     * Reads state then payType, matching the write order in writeToParcel.
     */
    protected ContinuePayState(Parcel in) {
        state = in.readString();
        payType = in.readString();
    }

    public static final Creator<ContinuePayState> CREATOR = new Creator<ContinuePayState>() {
        @Override
        public ContinuePayState createFromParcel(Parcel in) {
            return new ContinuePayState(in);
        }

        @Override
        public ContinuePayState[] newArray(int size) {
            return new ContinuePayState[size];
        }
    };

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(state);
        dest.writeString(payType);
    }

}
