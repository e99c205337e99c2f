/*
 * Holds a user's display data (an avatar string, a nickname, a vehicle brand and a vehicle series)
 * with a VIP flag and two long values for VIP start and expiry. It is Parcelable, and its only
 * constructor is the protected one that reads a parcel, so code outside the package and its
 * subclasses gets instances from CREATOR. Setters can change every value later.
 */
package com.jallalor.mds.sdk.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PassportInfo implements Parcelable {
    private String avatars;
    private String nickName;
    private String vehicleBrand;
    private String vehicleSeries;
    private boolean isVip;
    private long vipStart;
    private long vipExpire;

    /**
     * Reads the four strings, then the VIP flag as a byte, then vipStart and vipExpire as longs,
     * mirroring writeToParcel; reading them in any other order pulls each value from the wrong
     * position.
     */
    protected PassportInfo(Parcel in) {
        avatars = in.readString();
        nickName = in.readString();
        vehicleBrand = in.readString();
        vehicleSeries = in.readString();
        isVip = in.readByte() != 0;
        vipStart = in.readLong();
        vipExpire = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatars);
        dest.writeString(nickName);
        dest.writeString(vehicleBrand);
        dest.writeString(vehicleSeries);
        // The flag is written as 1 or 0, and the constructor treats any non-zero byte as true.
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeLong(vipStart);
        dest.writeLong(vipExpire);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so 0 is returned.
        return 0;
    }

    public static final Creator<PassportInfo> CREATOR = new Creator<PassportInfo>() {
        @Override
        public PassportInfo createFromParcel(Parcel in) {
            return new PassportInfo(in);
        }

        @Override
        public PassportInfo[] newArray(int size) {
            return new PassportInfo[size];
        }
    };

    public String getAvatars() {
        return avatars;
    }

    public void setAvatars(String avatars) {
        this.avatars = avatars;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public String getVehicleSeries() {
        return vehicleSeries;
    }

    public void setVehicleSeries(String vehicleSeries) {
        this.vehicleSeries = vehicleSeries;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public long getVipStart() {
        return vipStart;
    }

    public void setVipStart(long vipStart) {
        this.vipStart = vipStart;
    }

    public long getVipExpire() {
        return vipExpire;
    }

    public void setVipExpire(long vipExpire) {
        this.vipExpire = vipExpire;
    }
}
