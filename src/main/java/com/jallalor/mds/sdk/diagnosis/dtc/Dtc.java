/*
 * Holds one diagnostic trouble code record as string fields plus an int type, with a getter and
 * setter for each, and makes it Parcelable so Android can pass it between components.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. toString prints every field except undefined.
 */
package com.jallalor.mds.sdk.diagnosis.dtc;

import android.os.Parcel;
import android.os.Parcelable;

public class Dtc implements Parcelable
{
    /**
     * Starts as an empty string for objects built with the no-argument constructor, but the Parcel
     * constructor replaces it with whatever was written, which may be null.
     */
    private String undefined="";
    private String strLinkFile;
    public Dtc(){}



    /**
     * Reads fields in exactly the order writeToParcel writes them: strLinkFile first and undefined
     * last. Parcel values carry no names, so adding, removing or reordering a field on only one
     * side shifts every later read onto the wrong value.
     */
    protected Dtc(Parcel in)
    {
        strLinkFile = in.readString();
        id = in.readString();
        faultCode = in.readString();
        description = in.readString();
        status = in.readString();
        // The single int in the sequence; it must be read with readInt at this same position, or
        // the string reads after it fall out of step.
        type = in.readInt();
        dtcId = in.readString();
        path = in.readString();
        conditions = in.readString();
        reasons = in.readString();
        recommendations = in.readString();
        imgParentPath = in.readString();
        dtcCode=in.readString();
        // Read last because it is written last; a new field must go at the same position in both
        // methods.
        undefined=in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This order is the contract the Parcel constructor relies on; any change here must be
        // mirrored there.
        dest.writeString(strLinkFile);
        dest.writeString(id);
        dest.writeString(faultCode);
        dest.writeString(description);
        dest.writeString(status);
        dest.writeInt(type);
        dest.writeString(dtcId);
        dest.writeString(path);
        dest.writeString(conditions);
        dest.writeString(reasons);
        dest.writeString(recommendations);
        dest.writeString(imgParentPath);
        dest.writeString(dtcCode);
        dest.writeString(undefined);

    }

    @Override
    public int describeContents()
    {
        // Returns zero because the object writes only strings and an int and no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field to rebuild Dtc objects from a Parcel, including
     * arrays of them.
     */
    public static final Creator<Dtc> CREATOR = new Creator<Dtc>()
    {
        @Override
        public Dtc createFromParcel(Parcel in)
        {
            // Delegates to the protected constructor, which consumes the fields in write order.
            return new Dtc(in);
        }

        @Override
        public Dtc[] newArray(int size)
        {
            // Returns an array of nulls of the requested size; the platform fills it afterwards.
            return new Dtc[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;
    private String faultCode;
    private String description;
    private String status;
    private int type;
    private String dtcId;
    private String path;
    private String conditions;
    private String reasons;

    public String getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStrLinkFile() {
        return strLinkFile;
    }

    public void setStrLinkFile(String strLinkFile) {
        this.strLinkFile = strLinkFile;
    }

    public String getDtcId() {
        return dtcId;
    }

    public void setDtcId(String dtcId) {
        this.dtcId = dtcId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public String getReasons() {
        return reasons;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }

    public String getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(String recommendations) {
        this.recommendations = recommendations;
    }

    public String getImgParentPath() {
        return imgParentPath;
    }

    public void setImgParentPath(String imgParentPath) {
        this.imgParentPath = imgParentPath;
    }

    private String recommendations;
    private String imgParentPath;

    public String getDtcCode() {
        return dtcCode;
    }

    public void setDtcCode(String dtcCode) {
        this.dtcCode = dtcCode;
    }

    private String dtcCode;

    public String getUndefined() {
        return undefined;
    }

    public void setUndefined(String undefined) {
        this.undefined = undefined;
    }

    @Override
    public String toString() {
        // Builds a debug string of every field but undefined; type is an int yet is shown in
        // quotes like the strings.
        return "Dtc{" +
                "strLinkFile='" + strLinkFile + '\'' +
                ", id='" + id + '\'' +
                ", faultCode='" + faultCode + '\'' +
                ", description='" + description + '\'' +
                ", status='" + status + '\'' +
                ", type='" + type + '\'' +
                ", dtcId='" + dtcId + '\'' +
                ", path='" + path + '\'' +
                ", conditions='" + conditions + '\'' +
                ", reasons='" + reasons + '\'' +
                ", recommendations='" + recommendations + '\'' +
                ", imgParentPath='" + imgParentPath + '\'' +
                ", dtcCode='" + dtcCode + '\'' +
                '}';
    }
}
