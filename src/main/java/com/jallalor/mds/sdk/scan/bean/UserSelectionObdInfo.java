/*
 * Carries a user's OBD-related choices, four flags and a type string, across Parcel boundaries.
 * Each boolean is written as one byte, 1 or 0, and any nonzero byte reads back as true. The string
 * sits second, between the first and second flags, and both sides keep that order.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserSelectionObdInfo implements Parcelable {
    private boolean isHaveOBD;

    /**
     * These defaults apply only to the no-arg constructor: obdType is empty, faultLampOn and
     * afterConnection are true, and the other two flags are false. The Parcel constructor
     * overwrites all five fields.
     */
    private String obdType = "";
    private boolean faultLampOn = true;
    private boolean afterConnection = true;
    private boolean isIuprCountThanTwo;

    public UserSelectionObdInfo() {
    }

    protected UserSelectionObdInfo(Parcel in) {
        isHaveOBD = in.readByte() != 0;
        // setObdType accepts null, which is written as a null marker and reads back as null rather
        // than as the empty default.
        obdType = in.readString();
        faultLampOn = in.readByte() != 0;
        afterConnection = in.readByte() != 0;
        isIuprCountThanTwo = in.readByte() != 0;
    }

    public static final Creator<UserSelectionObdInfo> CREATOR = new Creator<UserSelectionObdInfo>() {
        @Override
        public UserSelectionObdInfo createFromParcel(Parcel in) {
            return new UserSelectionObdInfo(in);
        }

        @Override
        public UserSelectionObdInfo[] newArray(int size) {
            return new UserSelectionObdInfo[size];
        }
    };

    public boolean isHaveOBD() {
        return isHaveOBD;
    }

    public void setHaveOBD(boolean haveOBD) {
        isHaveOBD = haveOBD;
    }

    public String getObdType() {
        return obdType;
    }

    public void setObdType(String obdType) {
        this.obdType = obdType;
    }

    public boolean isFaultLampOn() {
        return faultLampOn;
    }

    public void setFaultLampOn(boolean faultLampOn) {
        this.faultLampOn = faultLampOn;
    }

    public boolean isAfterConnection() {
        return afterConnection;
    }

    public void setAfterConnection(boolean afterConnection) {
        this.afterConnection = afterConnection;
    }

    public boolean isIuprCountThanTwo() {
        return isIuprCountThanTwo;
    }

    public void setIuprCountThanTwo(boolean iuprCountThanTwo) {
        isIuprCountThanTwo = iuprCountThanTwo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, isHaveOBD true and faultLampOn false are written as bytes 1 and 0. On
        // reading, 1 != 0 gives true and 0 != 0 gives false.
        dest.writeByte((byte) (isHaveOBD ? 1 : 0));
        dest.writeString(obdType);
        dest.writeByte((byte) (faultLampOn ? 1 : 0));
        dest.writeByte((byte) (afterConnection ? 1 : 0));
        dest.writeByte((byte) (isIuprCountThanTwo ? 1 : 0));
    }
}
