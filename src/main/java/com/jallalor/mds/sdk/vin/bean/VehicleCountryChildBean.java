/*
 * Represents one selectable country entry under a group. It extends the country bean with a group
 * index, a linked RouteMenuTable, a sort-letter hint and a checked flag. Parcelling writes the
 * superclass fields first, then groupId, routeMenu and checked. sortLetter is not written, so a
 * copy rebuilt from a Parcel has it null.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleCountryChildBean extends VehicleCountryBean implements Parcelable {
    public static final Creator<VehicleCountryChildBean> CREATOR = new Creator<VehicleCountryChildBean>() {
        @Override
        public VehicleCountryChildBean createFromParcel(Parcel in) {
            return new VehicleCountryChildBean(in);
        }

        @Override
        public VehicleCountryChildBean[] newArray(int size) {
            return new VehicleCountryChildBean[size];
        }
    };
    private int groupId;
    private RouteMenuTable routeMenu;
    /**
     * 所在分组的索引提示语
     */
    private String sortLetter;

    private boolean checked;

    public VehicleCountryChildBean() {
    }

    /**
     * Only routeMenu is set here; groupId starts at 0 and checked starts at false.
     */
    public VehicleCountryChildBean(RouteMenuTable routeMenu) {
        this.routeMenu = routeMenu;
    }

    protected VehicleCountryChildBean(Parcel in) {
        // The superclass fields must be read first, because writeToParcel calls
        // super.writeToParcel before writing this class's own fields.
        super(in);
        groupId = in.readInt();
        // Uses RouteMenuTable's class loader so the nested Parcelable can be found when
        // unparcelling; a null that was written reads back as null.
        routeMenu = in.readParcelable(RouteMenuTable.class.getClassLoader());
        // The flag travels as a byte, 1 for true and 0 for false. Any nonzero byte reads as true.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(groupId);
        dest.writeParcelable(routeMenu, flags);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public RouteMenuTable getRouteMenu() {
        return routeMenu;
    }

    public void setRouteMenu(RouteMenuTable routeMenu) {
        this.routeMenu = routeMenu;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
