/*
 * Holds one row of the whiteName table, keyed by package name, and carries it between Android
 * components as a Parcelable. Column annotations bind each field to a column name from the COL_
 * constants. writeToParcel and the private Parcel constructor move the same eight fields in one
 * fixed order, with the two booleans packed as bytes. itemType marks a row as a head entry (0) or
 * a body entry (1), and the three-argument constructor always builds a body entry.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

@Table(name = "whiteName")
public class DsWhiteNameItemInfo implements Parcelable {
    /**
     * Values for itemType; the three-argument constructor writes the literal 1, which equals
     * BODY_TYPE.
     */
    public static final int HEAD_TYPE = 0;
    public static final int BODY_TYPE = 1;
    private static final String COL_ITEM_TYPE = "itemType";
    private static final String COL_ITEM_SELECTED = "itemSelected";
    private static final String COL_APP_NAME = "appName";
    private static final String COL_PACKAGE_NAME = "packageName";
    private static final String COL_DESC = "desc";
    private static final String COL_ENABLE_NAME = "enableName";
    private static final String COL_ENABLE = "enable";
    private static final String COL_EDIT_NAME = "editName";
    @Column(name = COL_ITEM_TYPE)
    private int itemType;
    @Column(name = COL_ITEM_SELECTED)
    private boolean itemSelected;
    @Column(name = COL_APP_NAME)
    private String appName;
    /**
     * Primary key with autoGen false, so the caller must supply the package name and two items
     * with the same package name have the same key.
     */
    @Column(name = COL_PACKAGE_NAME, autoGen = false, isId = true)
    private String packageName;
    @Column(name = COL_DESC)
    private String desc;
    @Column(name = COL_ENABLE_NAME)
    private String enableName;
    @Column(name = COL_ENABLE)
    private boolean enable;
    @Column(name = COL_EDIT_NAME)
    private String editName;

    public DsWhiteNameItemInfo() {
    }

    /**
     * Builds a body entry (itemType 1) from names and description only; itemSelected and enable
     * stay false, and enableName and editName stay null.
     */
    public DsWhiteNameItemInfo(String appName, String packageName, String desc) {
        this.appName = appName;
        this.packageName = packageName;
        this.desc = desc;
        this.itemType = 1;
    }

    /**
     * Sets all eight persisted fields, so itemType is whatever the caller passes, HEAD_TYPE
     * included.
     */
    public DsWhiteNameItemInfo(int itemType, boolean itemSelected, String appName, String packageName, String desc, String enableName, boolean enable, String editName) {
        this.itemType = itemType;
        this.itemSelected = itemSelected;
        this.appName = appName;
        this.packageName = packageName;
        this.desc = desc;
        this.enableName = enableName;
        this.enable = enable;
        this.editName = editName;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and any byte other than 0
     * becomes true; changing one side without the other shifts every later field.
     */
    private DsWhiteNameItemInfo(Parcel in) {
        itemType = in.readInt();
        itemSelected = in.readByte() != 0;
        appName = in.readString();
        packageName = in.readString();
        desc = in.readString();
        enableName = in.readString();
        enable = in.readByte() != 0;
        editName = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the private constructor and allocate
     * typed arrays of this class.
     */
    public static final Creator<DsWhiteNameItemInfo> CREATOR = new Creator<DsWhiteNameItemInfo>() {
        @Override
        public DsWhiteNameItemInfo createFromParcel(Parcel in) {
            return new DsWhiteNameItemInfo(in);
        }

        @Override
        public DsWhiteNameItemInfo[] newArray(int size) {
            return new DsWhiteNameItemInfo[size];
        }
    };

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEnableName() {
        return enableName;
    }

    public void setEnableName(String enableName) {
        this.enableName = enableName;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getEditName() {
        return editName;
    }

    public void setEditName(String editName) {
        this.editName = editName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        dest.writeByte((byte) (itemSelected ? 1 : 0));
        dest.writeString(appName);
        dest.writeString(packageName);
        dest.writeString(desc);
        dest.writeString(enableName);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeString(editName);
    }
}
