/*
 * Carries five text fields of an ECU entry (id, caption, information, group id and display number)
 * and lets it pass between Android components as a Parcelable. The Parcel constructor reads the
 * strings in the same order writeToParcel writes them, and CREATOR calls that constructor. Three
 * getters map a null field to an empty string, while getGroupId and getShowNum return null as is.
 */
package com.jallalor.mds.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ECUInfo implements Parcelable {

    private String strId;
    private String strCaption;
    private String strInformation;
    private String groupId;
    private String showNum;

    public ECUInfo() {

    }

    /**
     * Order must match writeToParcel: strId, strCaption, strInformation, groupId, showNum;
     * reordering either side shifts every value into the wrong field.
     */
    protected ECUInfo(Parcel in) {
        strId = in.readString();
        strCaption = in.readString();
        strInformation = in.readString();
        groupId = in.readString();
        showNum = in.readString();
    }

    /**
     * Returns "" for a null field, as getStrId and getStrCaption also do.
     */
    public String getStrInformation() {
        return strInformation!=null?strInformation:"";
    }

    public void setStrInformation(String strInformation) {
        this.strInformation = strInformation;
    }

    public String getStrId() {
        return strId!=null?strId:"";
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public String getStrCaption() {
        return strCaption!=null?strCaption:"";
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getShowNum() {
        return showNum;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    /**
     * Parcelable looks up this public static field to rebuild instances; newArray returns an array
     * of nulls.
     */
    public static final Creator<ECUInfo> CREATOR = new Creator<ECUInfo>() {
        @Override
        public ECUInfo createFromParcel(Parcel in) {
            return new ECUInfo(in);
        }

        @Override
        public ECUInfo[] newArray(int size) {
            return new ECUInfo[size];
        }
    };


    /**
     * Zero means no file descriptors are among the parceled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strId);
        dest.writeString(strCaption);
        dest.writeString(strInformation);
        dest.writeString(groupId);
        dest.writeString(showNum);
    }

    /**
     * Uses the raw fields, so null prints as "null", and groupId and showNum are left out.
     */
    @Override
    public String toString() {
        return "ECUInfo{" +
                "strId='" + strId + '\'' +
                ", strCaption='" + strCaption + '\'' +
                ", strInformation='" + strInformation + '\'' +
                '}';
    }
}
