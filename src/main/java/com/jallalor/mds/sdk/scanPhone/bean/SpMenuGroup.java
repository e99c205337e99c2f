/*
 * Pairs a group id with a list of MobileDeviceMenu entries and moves them between Android
 * components as a Parcel, with the id first and the list second.
 */
package com.jallalor.mds.sdk.scanPhone.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SpMenuGroup implements Parcelable {
    private int groupId;

    private List<MobileDeviceMenu> menuGroup;

    public SpMenuGroup() {
    }

    public SpMenuGroup(int groupId, List<MobileDeviceMenu> menuGroup) {
        this.groupId = groupId;
        this.menuGroup = menuGroup;
    }

    /**
     * Reads in the same order writeToParcel writes; the list is rebuilt element by element through
     * MobileDeviceMenu.CREATOR, so MobileDeviceMenu must stay Parcelable.
     */
    protected SpMenuGroup(Parcel in) {
        groupId = in.readInt();
        menuGroup = in.createTypedArrayList(MobileDeviceMenu.CREATOR);
    }

    public static final Creator<SpMenuGroup> CREATOR = new Creator<SpMenuGroup>() {
        @Override
        public SpMenuGroup createFromParcel(Parcel in) {
            return new SpMenuGroup(in);
        }

        @Override
        public SpMenuGroup[] newArray(int size) {
            return new SpMenuGroup[size];
        }
    };

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public List<MobileDeviceMenu> getMenuGroup() {
        return menuGroup;
    }

    public void setMenuGroup(List<MobileDeviceMenu> menuGroup) {
        this.menuGroup = menuGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groupId);
        // Each menu is written through its own writeToParcel, matching createTypedArrayList in the
        // Parcel constructor.
        dest.writeTypedList(menuGroup);
    }
}
