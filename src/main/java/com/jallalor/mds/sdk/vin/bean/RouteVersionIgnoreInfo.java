/*
 * Row of the RouteVersionIgnore table keyed by brand alone with no generated id, so at most one
 * row per brand holds a country, url, version and update time. updateTime is a plain long with no
 * unit fixed by this class and is 0 until set.
 */
package com.jallalor.mds.sdk.vin.bean;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;


@Table(name = "RouteVersionIgnore")
public class RouteVersionIgnoreInfo {
    @Column(name = "brand", isId = true, autoGen = false)
    private String brand;
    @Column(name = "country")
    private String country;
    @Column(name = "updateTime")
    private long updateTime;
    @Column(name = "url")
    private String url;
    @Column(name = "version")
    private String version;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCountry(String country) {
        this.country = country;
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

    public String getCountry() {
        return country;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
