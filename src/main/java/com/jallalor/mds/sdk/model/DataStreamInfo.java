/*
 * Holds one data-stream entry, with its id, caption, unit, min and max, current value, grouping
 * and display order, and lets it pass between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must write and read the same fields in the same order, because a
 * Parcel is read by position; CREATOR rebuilds objects through that constructor. Seven text
 * getters turn a null field into an empty string, while the rest return the raw field, which may
 * be null.
 */
package com.jallalor.mds.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DataStreamInfo implements Parcelable {

    private String strID;
    private String strCaption;
    private String strUnit;
    private String strMinValue;
    private String strMaxValue;
    private String strValue;
    private String saveCsv;
    private String strGroup;
    /**
     * strGroupNum is neither written to nor read from the parcel, so an object rebuilt through
     * CREATOR has it null.
     */
    private String strGroupNum;
    private int intGroupNum = 0;//隶属于的组号
    private String showNum;
    private String valueRange;
    private int intShowNum = 0;   //自定义排序
    private String label;
    private String note;
    private String type;

    /*选中状态*/
    private boolean isSelected = false;

    /**
     * Starts as the string "false" rather than null, so getUsUnit returns non-null until a caller
     * sets null.
     */
    private String usUnit = "false";

    /**
     * The null-to-empty mapping lets callers display or compare without a null check, but
     * setStrID(null) still stores null, and that null is what gets parceled.
     */
    public String getStrID() {
        return this.strID != null ? this.strID : "";
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public String getStrCaption() {
        return this.strCaption != null ? this.strCaption : "";
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public String getStrUnit() {
        return this.strUnit != null ? this.strUnit : "";
    }

    public void setStrUnit(String strUnit) {
        this.strUnit = strUnit;
    }

    public String getStrMinValue() {
        return this.strMinValue != null ? this.strMinValue : "";
    }

    public void setStrMinValue(String strMinValue) {
        this.strMinValue = strMinValue;
    }

    public String getStrMaxValue() {
        return this.strMaxValue != null ? this.strMaxValue : "";
    }

    public void setStrMaxValue(String strMaxValue) {
        this.strMaxValue = strMaxValue;
    }

    public String getStrValue() {
        return this.strValue != null ? this.strValue : "";
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    public String getStrGroup() {
        return this.strGroup != null ? this.strGroup : "";
    }

    public void setStrGroup(String strGroup) {
        this.strGroup = strGroup;
    }

    /**
     * Writes intGroupNum, which is kept apart from the strGroup and strGroupNum text; nothing in
     * this class keeps the three in step.
     */
    public void setIntGroup(int intGroup) {
        this.intGroupNum = intGroup;
    }

    public DataStreamInfo() {
    }

    /**
     * Reads in the exact order writeToParcel writes: seven strings, two ints, showNum, valueRange,
     * the selection byte, then usUnit, saveCsv, label, note and type. A new field has to go in at
     * the same position on both sides, or every later value shifts.
     */
    protected DataStreamInfo(Parcel in) {
        strID = in.readString();
        strCaption = in.readString();
        strUnit = in.readString();
        strMinValue = in.readString();
        strMaxValue = in.readString();
        strValue = in.readString();
        strGroup = in.readString();
        intGroupNum = in.readInt();
        intShowNum = in.readInt();
        showNum = in.readString();
        valueRange = in.readString();
        // The flag travels as a byte, and any non-zero value is read as true.
        isSelected = in.readByte() != 0;
        usUnit = in.readString();
        saveCsv = in.readString();
        label = in.readString();
        note = in.readString();
        type = in.readString();
    }

    /**
     * Parcelable needs this public static CREATOR; newArray only allocates an array of nulls of
     * the requested size.
     */
    public static final Creator<DataStreamInfo> CREATOR = new Creator<DataStreamInfo>() {
        @Override
        public DataStreamInfo createFromParcel(Parcel in) {
            return new DataStreamInfo(in);
        }

        @Override
        public DataStreamInfo[] newArray(int size) {
            return new DataStreamInfo[size];
        }
    };


    public int getIntGroup() {
        return intGroupNum;
    }

    public String getStrGroupNum() {
        return strGroupNum;
    }

    public void setStrGroupNum(String strGroupNum) {
        this.strGroupNum = strGroupNum;
    }

    public int getIntShowNum() {
        return intShowNum;
    }

    public void setIntShowNum(int intShowNum) {
        this.intShowNum = intShowNum;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    public String getShowNum() {
        return showNum;
    }


    public String getValueRange() {
        return valueRange;
    }

    public void setValueRange(String valueRange) {
        this.valueRange = valueRange;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getUsUnit() {
        return usUnit;
    }

    public void setUsUnit(String usUnit) {
        this.usUnit = usUnit;
    }

    public String getSaveCsv() {
        return saveCsv;
    }

    public void setSaveCsv(String saveCsv) {
        this.saveCsv = saveCsv;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returning 0 declares that the parceled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strID);
        dest.writeString(strCaption);
        dest.writeString(strUnit);
        dest.writeString(strMinValue);
        dest.writeString(strMaxValue);
        dest.writeString(strValue);
        dest.writeString(strGroup);
        dest.writeInt(intGroupNum);
        dest.writeInt(intShowNum);
        dest.writeString(showNum);
        dest.writeString(valueRange);
        // Writes 1 for true and 0 for false, matching the read side in the Parcel constructor.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(usUnit);
        dest.writeString(saveCsv);
        dest.writeString(label);
        dest.writeString(note);
        dest.writeString(type);
    }

    /**
     * Prints the raw fields, so unset ones show as null rather than the empty string the getters
     * return, and only five fields appear.
     */
    @Override
    public String toString() {
        return "DataStreamInfo{" +
                "strID='" + strID + '\'' +
                ", strCaption='" + strCaption + '\'' +
                ", strUnit='" + strUnit + '\'' +
                ", strValue='" + strValue + '\'' +
                ", showNum='" + showNum + '\'' +
                '}';
    }

}
