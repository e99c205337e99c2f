/*
 * Groups a module code and name, a pressed flag and a list of DsHomeMenu entries, and flattens all
 * four into an Android Parcel that is read back through CREATOR in the same order.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DsHomeFunctionMenu implements Parcelable {
    private int moduleCode;
    private String moduleName;
    private boolean isPressed;
    private List<DsHomeMenu> homeMenu;

    public DsHomeFunctionMenu(){

    }

    protected DsHomeFunctionMenu(Parcel in) {
        moduleCode = in.readInt();
        moduleName = in.readString();
        // The flag travels as a byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        isPressed = in.readByte() != 0;
        // Entries are rebuilt with DsHomeMenu.CREATOR. DsHomeMenu does not parcel its own pressed
        // flag, so the entries come back with isPressed false even though this menu's flag
        // survives.
        homeMenu = in.createTypedArrayList(DsHomeMenu.CREATOR);
    }

    public static final Creator<DsHomeFunctionMenu> CREATOR = new Creator<DsHomeFunctionMenu>() {
        @Override
        public DsHomeFunctionMenu createFromParcel(Parcel in) {
            return new DsHomeFunctionMenu(in);
        }

        @Override
        public DsHomeFunctionMenu[] newArray(int size) {
            return new DsHomeFunctionMenu[size];
        }
    };

    public int getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(int moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public boolean isPressed() {
        return isPressed;
    }

    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }

    public List<DsHomeMenu> getHomeMenu() {
        return homeMenu;
    }

    public void setHomeMenu(List<DsHomeMenu> homeMenu) {
        this.homeMenu = homeMenu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(moduleCode);
        dest.writeString(moduleName);
        dest.writeByte((byte) (isPressed ? 1 : 0));
        dest.writeTypedList(homeMenu);
    }
}
