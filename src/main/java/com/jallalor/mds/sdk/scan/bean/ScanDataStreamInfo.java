/*
 * Parcelable holder of one data-stream reading as three strings: group id, item id and value.
 * CREATOR rebuilds an instance through the Parcel constructor, which must read the fields in the
 * order writeToParcel writes them.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanDataStreamInfo implements Parcelable {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ScanDataStreamInfo() {
    }

    /**
     * Reads groupId, id and value in the order writeToParcel writes them; reordering only one side
     * would swap the strings.
     */
    protected ScanDataStreamInfo(Parcel in) {
        groupId = in.readString();
        id = in.readString();
        value = in.readString();
    }

    public static final Creator<ScanDataStreamInfo> CREATOR = new Creator<ScanDataStreamInfo>() {
        @Override
        public ScanDataStreamInfo createFromParcel(Parcel in) {
            return new ScanDataStreamInfo(in);
        }

        @Override
        public ScanDataStreamInfo[] newArray(int size) {
            return new ScanDataStreamInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(id);
        dest.writeString(value);
    }
}
