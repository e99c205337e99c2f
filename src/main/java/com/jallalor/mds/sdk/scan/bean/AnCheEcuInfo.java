/*
 * Carries a caption, an ECU list and an sid string, and flattens them into an Android Parcel. The
 * Parcel constructor, reached through CREATOR, reads back the same three values in the order
 * writeToParcel wrote them.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.model.ECUInfo;

import java.util.List;

public class AnCheEcuInfo implements Parcelable {

    /**
     * caption : caps
     * ecuInfoList : [{"ecuMaskCode":"0000","ecuDescription":"Engine"}]
     * sid : ""
     */

    private String caption;
    private List<ECUInfo> ecuInfoList;
    private String sid;

    public AnCheEcuInfo() {
    }

    /**
     * Reads caption, then the ECU list, then sid. Because sid comes after the list, both sides
     * must keep the list in the middle or sid would be read from the wrong bytes.
     */
    protected AnCheEcuInfo(Parcel in) {
        caption = in.readString();
        ecuInfoList = in.createTypedArrayList(ECUInfo.CREATOR);
        sid = in.readString();
    }

    public static final Creator<AnCheEcuInfo> CREATOR = new Creator<AnCheEcuInfo>() {
        @Override
        public AnCheEcuInfo createFromParcel(Parcel in) {
            return new AnCheEcuInfo(in);
        }

        @Override
        public AnCheEcuInfo[] newArray(int size) {
            return new AnCheEcuInfo[size];
        }
    };

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public List<ECUInfo> getEcuInfoList() {
        return ecuInfoList;
    }

    public void setEcuInfoList(List<ECUInfo> ecuInfoList) {
        this.ecuInfoList = ecuInfoList;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(caption);
        dest.writeTypedList(ecuInfoList);
        dest.writeString(sid);
    }
}
