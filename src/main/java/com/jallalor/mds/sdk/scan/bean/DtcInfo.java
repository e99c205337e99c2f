/*
 * Holds one group of trouble-code data: a type id and caption, a list of code strings, a list of
 * Dtc objects, a caption, a sid and one more string. It can pass between Android components as a
 * Parcelable, which carries all seven fields. It can also be converted with fastjson, where
 * dtcList is left out on output, so JSON carries the code strings but not the Dtc objects.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;

import java.util.List;

public class DtcInfo implements Parcelable {
    private String dtcTypeId;
    private String dtcTypeCaption;
    private List<String> dtcIdCodeList;
    /**
     * fastjson skips this list when writing JSON; dtcIdCodeList is the field that carries the
     * codes in that output.
     */
    @JSONField(serialize = false)
    private List<Dtc> dtcList;
    private String dtcCaption;
    private String sid;
    /**
     * Starts non-null for objects made with the no-argument constructor; the parcel constructor
     * replaces it with whatever was written.
     */
    private String undefined = "";

    public DtcInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or moving
     * a field on one side only shifts every later read onto the wrong data.
     */
    protected DtcInfo(Parcel in) {
        dtcTypeId = in.readString();
        dtcTypeCaption = in.readString();
        dtcIdCodeList = in.createStringArrayList();
        // Dtc must be Parcelable and expose a CREATOR; each element is rebuilt through it,
        // matching writeTypedList below.
        dtcList = in.createTypedArrayList(Dtc.CREATOR);
        dtcCaption = in.readString();
        sid = in.readString();
        undefined = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dtcTypeId);
        dest.writeString(dtcTypeCaption);
        dest.writeStringList(dtcIdCodeList);
        dest.writeTypedList(dtcList);
        dest.writeString(dtcCaption);
        dest.writeString(sid);
        dest.writeString(undefined);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    public static final Creator<DtcInfo> CREATOR = new Creator<DtcInfo>() {
        @Override
        public DtcInfo createFromParcel(Parcel in) {
            return new DtcInfo(in);
        }

        @Override
        public DtcInfo[] newArray(int size) {
            return new DtcInfo[size];
        }
    };

    public String getDtcTypeId() {
        return dtcTypeId;
    }

    public String getDtcTypeCaption() {
        return dtcTypeCaption;
    }

    public void setDtcTypeCaption(String dtcTypeCaption) {
        this.dtcTypeCaption = dtcTypeCaption;
    }

    public void setDtcTypeId(String dtcTypeId) {
        this.dtcTypeId = dtcTypeId;
    }

    public List<String> getDtcIdCodeList() {
        return dtcIdCodeList;
    }

    public void setDtcIdCodeList(List<String> dtcIdCodeList) {
        this.dtcIdCodeList = dtcIdCodeList;
    }

    public List<Dtc> getDtcList() {
        return dtcList;
    }

    public void setDtcList(List<Dtc> dtcList) {
        this.dtcList = dtcList;
    }

    public String getDtcCaption() {
        return dtcCaption;
    }

    public void setDtcCaption(String dtcCaption) {
        this.dtcCaption = dtcCaption;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUndefined() {
        return undefined;
    }

    public void setUndefined(String undefined) {
        this.undefined = undefined;
    }
}
