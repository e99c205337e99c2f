/*
 * Serves both as a row of the RouteVersion table and as an Android Parcelable, so the same object
 * can be stored and also passed across components, for example in the list given to
 * IOnVciUpdateListener.updateInfo. The protected constructor and writeToParcel must handle the
 * eight fields in exactly the same order and with the same types. CREATOR is the entry point that
 * lets Android rebuild instances from a Parcel.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;


/** Version of a brand's route database (the server's list, kept in the route database). */
@Table(name = "RouteVersion")
public class RouteVersionInfo implements Parcelable {
    @Column(name = "brand")
    private String brand;
    @Column(name = "country")
    private String country;
    @Column(name = "md5")
    private String md5;
    /**
     * name is the hand-set primary key, so each name maps to one row, while brand and country are
     * ordinary columns that may repeat.
     */
    @Column(name = "name", isId = true, autoGen = false)
    private String name;
    @Column(name = "url")
    private String url;
    @Column(name = "version")
    private String version;
    @Column(name = "size")
    private long size;
    @Column(name = "updateTime")
    private long updateTime;

    public String getBrand() {
        return brand;
    }

    public String getCountry() {
        return country;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getSize() {
        return size;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public RouteVersionInfo() {
    }

    /**
     * Reads six strings and then two longs in the order writeToParcel wrote them. Adding or
     * reordering a field on only one side shifts every later value and corrupts the rebuilt
     * object.
     */
    protected RouteVersionInfo(Parcel in) {
        brand = in.readString();
        country = in.readString();
        md5 = in.readString();
        name = in.readString();
        url = in.readString();
        version = in.readString();
        size = in.readLong();
        updateTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand);
        dest.writeString(country);
        dest.writeString(md5);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(version);
        // The two longs go last, after the six strings, to match the read order in the
        // constructor.
        dest.writeLong(size);
        dest.writeLong(updateTime);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contents include no file descriptors.
        return 0;
    }

    public static final Creator<RouteVersionInfo> CREATOR = new Creator<RouteVersionInfo>() {
        @Override
        public RouteVersionInfo createFromParcel(Parcel in) {
            return new RouteVersionInfo(in);
        }

        @Override
        public RouteVersionInfo[] newArray(int size) {
            // The returned array holds size null entries.
            return new RouteVersionInfo[size];
        }
    };
}
