/*
 * Parcelable holder of one vehicle information item: two ints, from and systemType, and six
 * strings, groupId, value, itemId, unit, level and category. writeToParcel writes the eight fields
 * in one fixed order, and the Parcel constructor that CREATOR calls reads them back in that same
 * order.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleInfoItem implements Parcelable {
    private int from;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    private int systemType;

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private String itemId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    private String unit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    private String level;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public VehicleInfoItem() {
    }

    /**
     * Order must match writeToParcel exactly: an int, a string, an int, then five strings. Because
     * ints and strings are stored differently, a mismatch shifts every later read instead of just
     * swapping two fields.
     */
    protected VehicleInfoItem(Parcel in) {
        from = in.readInt();
        groupId = in.readString();
        systemType = in.readInt();
        value = in.readString();
        itemId = in.readString();
        unit = in.readString();
        level = in.readString();
        category = in.readString();
    }

    public static final Creator<VehicleInfoItem> CREATOR = new Creator<VehicleInfoItem>() {
        @Override
        public VehicleInfoItem createFromParcel(Parcel in) {
            return new VehicleInfoItem(in);
        }

        @Override
        public VehicleInfoItem[] newArray(int size) {
            return new VehicleInfoItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: no file descriptors in the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes from first and category last; a new field must be appended here and read at the
        // same point in the constructor.
        dest.writeInt(from);
        dest.writeString(groupId);
        dest.writeInt(systemType);
        dest.writeString(value);
        dest.writeString(itemId);
        dest.writeString(unit);
        dest.writeString(level);
        dest.writeString(category);
    }
}
