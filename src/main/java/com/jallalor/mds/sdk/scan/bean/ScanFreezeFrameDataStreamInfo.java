/*
 * Parcelable holder of a freeze frame: a list of DataStreamInfo items plus two strings, sid and
 * strCaption. The list is written as a typed list through DataStreamInfo.CREATOR and the two
 * strings follow it, so writeToParcel and the Parcel constructor must keep this same order.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.model.DataStreamInfo;
import java.util.List;

public class ScanFreezeFrameDataStreamInfo implements Parcelable {
    private List<DataStreamInfo> dataStreamList;

    public List<DataStreamInfo> getDataStreamList() {
        return dataStreamList;
    }

    public void setDataStreamList(List<DataStreamInfo> dataStreamList) {
        this.dataStreamList = dataStreamList;
    }

    private String sid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
    private String strCaption;

    public String getStrCaption() {
        return strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public ScanFreezeFrameDataStreamInfo() {
    }

    protected ScanFreezeFrameDataStreamInfo(Parcel in) {
        // Must come first and use DataStreamInfo.CREATOR to match writeTypedList; a null list
        // written there comes back as null, not as an empty list.
        dataStreamList = in.createTypedArrayList(DataStreamInfo.CREATOR);
        sid = in.readString();
        strCaption = in.readString();
    }

    public static final Creator<ScanFreezeFrameDataStreamInfo> CREATOR = new Creator<ScanFreezeFrameDataStreamInfo>() {
        @Override
        public ScanFreezeFrameDataStreamInfo createFromParcel(Parcel in) {
            return new ScanFreezeFrameDataStreamInfo(in);
        }

        @Override
        public ScanFreezeFrameDataStreamInfo[] newArray(int size) {
            return new ScanFreezeFrameDataStreamInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written by DataStreamInfo's own writeToParcel.
        dest.writeTypedList(dataStreamList);
        dest.writeString(sid);
        dest.writeString(strCaption);
    }
}
