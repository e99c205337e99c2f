/*
 * Parcelable, so picker entries can be handed between screens. The parcel holds name, number,
 * unitNumber and checked in that fixed order, and the protected constructor and writeToParcel must
 * keep the same order.
 */
package com.jallalor.mds.sdk.vin.bean.vtool;

import android.os.Parcel;
import android.os.Parcelable;

/** A brand, series, capacity or engine entry of the vehicle picker (name, server number, unit number, chosen). */
public class VehicleUnitInfo implements Parcelable {
    private String name;
    private int number;
    private int unitNumber;
    /**
     * Starts false and is carried through parcelling.
     */
    private boolean checked;

    public VehicleUnitInfo() {
    }

    protected VehicleUnitInfo(Parcel in) {
        name = in.readString();
        number = in.readInt();
        unitNumber = in.readInt();
        // Booleans go through the parcel as one byte: writeToParcel stores 1 or 0, and this reads
        // any non-zero byte as true.
        checked = in.readByte() != 0;
    }

    /**
     * The creator that the Parcelable contract requires; it rebuilds an entry through the parcel
     * constructor and sizes arrays for typed reads.
     */
    public static final Creator<VehicleUnitInfo> CREATOR = new Creator<VehicleUnitInfo>() {
        @Override
        public VehicleUnitInfo createFromParcel(Parcel in) {
            return new VehicleUnitInfo(in);
        }

        @Override
        public VehicleUnitInfo[] newArray(int size) {
            return new VehicleUnitInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(number);
        dest.writeInt(unitNumber);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors in the parcel.
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(int unitNumber) {
        this.unitNumber = unitNumber;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
