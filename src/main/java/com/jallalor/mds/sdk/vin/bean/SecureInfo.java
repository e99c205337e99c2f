/*
 * One node in a tree of security questions: an id, a name, an expanded flag, the index of the
 * selected child, and a list of child nodes of the same type. Parcelable is recursive:
 * writeTypedList writes each child through the same writeToParcel, and createTypedArrayList
 * rebuilds them with this class's CREATOR, so a whole subtree crosses in one parcel. The field
 * order in writeToParcel and the Parcel constructor must match.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SecureInfo implements Parcelable {

    /**
     * 问题ID
     */
    private String id;
    /**
     * 问题字段
     */
    private String name;
    /**
     * 问题是否展开
     */
    private boolean isCheck;
    /**
     * 选择的子安全问题索引
     */
    private int selectedChildIndex;
    /**
     * Child questions of the same type; may be null. A null list is written as a -1 count and read
     * back as null.
     */
    private ArrayList<SecureInfo> childInfo;

    public SecureInfo() {
    }

    protected SecureInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        isCheck = in.readByte() != 0;
        // Read as a plain int; nothing here checks it against the size of childInfo.
        selectedChildIndex = in.readInt();
        // Uses CREATOR recursively, so each child's fields, including its own children, are read
        // in the same order they were written.
        childInfo = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<SecureInfo> CREATOR = new Creator<SecureInfo>() {
        @Override
        public SecureInfo createFromParcel(Parcel in) {
            return new SecureInfo(in);
        }

        @Override
        public SecureInfo[] newArray(int size) {
            return new SecureInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getSelectedChildIndex() {
        return selectedChildIndex;
    }

    public void setSelectedChildIndex(int selectedChildIndex) {
        this.selectedChildIndex = selectedChildIndex;
    }

    public ArrayList<SecureInfo> getChildInfo() {
        return childInfo;
    }

    public void setChildInfo(ArrayList<SecureInfo> childInfo) {
        this.childInfo = childInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeInt(selectedChildIndex);
        // Written last, to match the constructor's createTypedArrayList; each element is written
        // through its own writeToParcel.
        dest.writeTypedList(childInfo);
    }
}
