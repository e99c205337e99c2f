/*
 * Represents a country group that owns a list of child entries. It extends the same country bean
 * as the children. Parcelling writes the superclass fields first and then the child list, so the
 * whole tree travels as one Parcel.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VehicleCountryGroupBean extends VehicleCountryBean implements Parcelable {
    public static final Creator<VehicleCountryGroupBean> CREATOR = new Creator<VehicleCountryGroupBean>() {
        @Override
        public VehicleCountryGroupBean createFromParcel(Parcel in) {
            return new VehicleCountryGroupBean(in);
        }

        @Override
        public VehicleCountryGroupBean[] newArray(int size) {
            return new VehicleCountryGroupBean[size];
        }
    };
    private List<VehicleCountryChildBean> childs;

    public VehicleCountryGroupBean() {
    }

    protected VehicleCountryGroupBean(Parcel in) {
        super(in);
        // Rebuilds each child through VehicleCountryChildBean.CREATOR. If a null list was written,
        // this returns null rather than an empty list.
        childs = in.createTypedArrayList(VehicleCountryChildBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each child is written through its own writeToParcel, which means its superclass fields,
        // groupId, routeMenu and checked.
        dest.writeTypedList(childs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<VehicleCountryChildBean> getChilds() {
        return childs;
    }

    public void setChilds(List<VehicleCountryChildBean> childs) {
        this.childs = childs;
    }
}
