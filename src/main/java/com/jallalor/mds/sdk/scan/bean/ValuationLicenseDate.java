/*
 * Parcelable year, month and selected flag. Four constructors each fill a different subset of the
 * fields. The Parcel constructor and writeToParcel keep the order year, month, then the flag as
 * one byte.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ValuationLicenseDate implements Parcelable {
    private String year;
    private String month;
    private boolean isSelected;

    public ValuationLicenseDate() {
    }

    public ValuationLicenseDate(String year, String month) {
        this.year = year;
        this.month = month;
    }

    public ValuationLicenseDate(String year) {
        this.year = year;
    }

    /**
     * The boolean second parameter sets this constructor apart from the one-string form. new
     * ValuationLicenseDate("05", true) sets month to "05" and leaves year null, while new
     * ValuationLicenseDate("05") sets only year.
     */
    public ValuationLicenseDate(String month, boolean isSelected) {
        this.month = month;
        this.isSelected = isSelected;
    }

    protected ValuationLicenseDate(Parcel in) {
        year = in.readString();
        month = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only writes 1 or 0.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<ValuationLicenseDate> CREATOR = new Creator<ValuationLicenseDate>() {
        @Override
        public ValuationLicenseDate createFromParcel(Parcel in) {
            return new ValuationLicenseDate(in);
        }

        @Override
        public ValuationLicenseDate[] newArray(int size) {
            return new ValuationLicenseDate[size];
        }
    };

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(year);
        dest.writeString(month);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
