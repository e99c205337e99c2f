/*
 * Pairs a trip id with its list of TravelTrackDetail points and can be sent as a Parcel. The id is
 * written first and then the typed list, and the Parcel constructor reads them back in that order.
 */
package com.jallalor.cly4g.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Multi4gTrack implements Parcelable {
    private String travelId;
    /**
     * Null until set or unparcelled, unlike the tracks list in Cly4gJBTTrack, which starts empty;
     * check it before iterating.
     */
    private List<TravelTrackDetail> details;

    public Multi4gTrack() {
    }

    protected Multi4gTrack(Parcel in) {
        travelId = in.readString();
        details = in.createTypedArrayList(TravelTrackDetail.CREATOR);
    }

    public static final Creator<Multi4gTrack> CREATOR = new Creator<Multi4gTrack>() {
        @Override
        public Multi4gTrack createFromParcel(Parcel in) {
            return new Multi4gTrack(in);
        }

        @Override
        public Multi4gTrack[] newArray(int size) {
            return new Multi4gTrack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(travelId);
        dest.writeTypedList(details);
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public List<TravelTrackDetail> getDetails() {
        return details;
    }

    public void setDetails(List<TravelTrackDetail> details) {
        this.details = details;
    }
}
