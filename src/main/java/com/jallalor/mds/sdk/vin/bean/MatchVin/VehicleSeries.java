/*
 * Holds one vehicle series, with its model number, series name and group number, as an Android
 * Parcelable; MatchPathInfo fills it from the first caption row of each series and sends lists of
 * it through CREATOR.
 */
package com.jallalor.mds.sdk.vin.bean.MatchVin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe: 系列
 */

public class VehicleSeries implements Parcelable {
    private long modelNum;
    private String seriesName;
    private String groupNum;

    public VehicleSeries() {
    }

    /**
     * Reads modelNum, seriesName and groupNum in the same order writeToParcel writes them; any
     * change to one order must be made to the other.
     */
    private VehicleSeries(Parcel in) {
        modelNum = in.readLong();
        seriesName = in.readString();
        groupNum = in.readString();
    }

    public long getModelNum() {
        return modelNum;
    }

    public void setModelNum(long modelNum) {
        this.modelNum = modelNum;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(modelNum);
        dest.writeString(seriesName);
        dest.writeString(groupNum);
    }

    /**
     * createTypedArrayList in MatchPathInfo uses it to rebuild each list entry.
     */
    public static final Creator<VehicleSeries> CREATOR = new Creator<VehicleSeries>() {
        @Override
        public VehicleSeries createFromParcel(Parcel in) {
            return new VehicleSeries(in);
        }

        @Override
        public VehicleSeries[] newArray(int size) {
            return new VehicleSeries[size];
        }
    };
}
