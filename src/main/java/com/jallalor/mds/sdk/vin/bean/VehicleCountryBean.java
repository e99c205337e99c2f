package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;

/** An entry of the country / brand choice list (a group or one of its children): its shown name. */
public class VehicleCountryBean {
    private String name;

    public VehicleCountryBean() {
    }

    protected VehicleCountryBean(Parcel in) {
        name = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
