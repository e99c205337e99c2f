/*
 * Pairs a VIN with a caption and implements Parcelable, so instances can travel in a Bundle or
 * Intent.
 */
package com.jallalor.mds.sdk.vinc;

import android.os.Parcel;
import android.os.Parcelable;

public class VincResult implements Parcelable {
    private String vin;
    private String caption;

    public VincResult() {
    }

    /**
     * Fields are read in the same order writeToParcel writes them, vin then caption. Changing one
     * order without the other swaps the two values.
     */
    protected VincResult(Parcel in) {
        vin = in.readString();
        caption = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel. newArray
     * only allocates, leaving every slot null.
     */
    public static final Creator<VincResult> CREATOR = new Creator<VincResult>() {
        @Override
        public VincResult createFromParcel(Parcel in) {
            return new VincResult(in);
        }

        @Override
        public VincResult[] newArray(int size) {
            return new VincResult[size];
        }
    };

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public String toString() {
        return "VincResult{" +
                ", vin='" + vin + '\'' +
                ", caption='" + caption + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vin);
        dest.writeString(caption);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
