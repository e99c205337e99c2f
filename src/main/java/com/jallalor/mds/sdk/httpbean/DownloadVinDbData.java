/*
 * Carries one downloadable VIN database entry on top of the VehicleData fields. It adds an icon
 * path, a brand name, route version info, its own description and a download progress, and it
 * moves across Android Parcels through its own CREATOR. Only iconPath, brandName, routeInfo and
 * desc are written and read, in that order. Inherited fields and the progress object come back at
 * their defaults after a round trip.
 */
package com.jallalor.mds.sdk.httpbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.bean.RouteVersionInfo;

public class DownloadVinDbData extends VehicleData implements Parcelable {

    private String iconPath;
    private String brandName;
    private Progress mProgress;
    private RouteVersionInfo routeInfo;
    /**
     * Hides VehicleData's private desc. The overridden getDesc and setDesc use this field, so the
     * parent's copy, which VehicleData.toString prints, is left unchanged.
     */
    private String desc;

    public DownloadVinDbData() {
    }


    /**
     * Must read in the same order as writeToParcel writes. The implicit no-argument super call
     * leaves inherited fields at their defaults, with lifecycle at 1.
     */
    private DownloadVinDbData(Parcel in) {
        iconPath = in.readString();
        brandName = in.readString();
        routeInfo = in.readParcelable(RouteVersionInfo.class.getClassLoader());
        desc = in.readString();
    }

    public static final Creator<DownloadVinDbData> CREATOR = new Creator<DownloadVinDbData>() {
        @Override
        public DownloadVinDbData createFromParcel(Parcel in) {
            return new DownloadVinDbData(in);
        }

        @Override
        public DownloadVinDbData[] newArray(int size) {
            return new DownloadVinDbData[size];
        }
    };

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public RouteVersionInfo getRouteInfo() {
        return routeInfo;
    }

    public void setRouteInfo(RouteVersionInfo routeInfo) {
        this.routeInfo = routeInfo;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Progress getProgress() {
        return mProgress;
    }

    public void setProgress(Progress mProgress) {
        this.mProgress = mProgress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconPath);
        dest.writeString(brandName);
        dest.writeParcelable(routeInfo, flags);
        dest.writeString(desc);
    }
}
