/*
 * Holds one track point (trip id, latitude, longitude, speed, status and collect time) and
 * implements Parcelable so that points can pass between Android components in a Parcel.
 * writeToParcel writes the six fields in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The class has getters but no
 * setters.
 */
package com.jallalor.cly4g.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One GPS point of a 4G trip; speed in whole km/h.
 */
public class TravelTrackDetail implements Parcelable {
    private String travelId;
    private double latitude;
    private double longitude;
    private int speed;
    private String status;
    private String collectTime;

    /**
     * The read order must match writeToParcel exactly; adding or reordering a field in one without
     * the other shifts every later value.
     */
    protected TravelTrackDetail(Parcel in) {
        travelId = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        speed = in.readInt();
        status = in.readString();
        collectTime = in.readString();
    }

    public static final Creator<TravelTrackDetail> CREATOR = new Creator<TravelTrackDetail>() {
        @Override
        public TravelTrackDetail createFromParcel(Parcel in) {
            return new TravelTrackDetail(in);
        }

        @Override
        public TravelTrackDetail[] newArray(int size) {
            return new TravelTrackDetail[size];
        }
    };

    public String getTravelId() {
        return travelId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getSpeed() {
        return speed;
    }

    public String getStatus() {
        return status;
    }

    public String getCollectTime() {
        return collectTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(travelId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(speed);
        dest.writeString(status);
        dest.writeString(collectTime);
    }
}
