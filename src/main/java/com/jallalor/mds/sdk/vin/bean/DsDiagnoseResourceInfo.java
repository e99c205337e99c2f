/*
 * Row of the dsDiagnoseResource table holding brand, country, tag, url and an unzip path, keyed by
 * version. The key is set by hand because autoGen is false, so version must be non-null and unique
 * per row. Brand or country alone does not tell rows apart. The url field sits after the accessors
 * but carries a Column annotation like the others.
 */
package com.jallalor.mds.sdk.vin.bean;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;


@Table(name = "dsDiagnoseResource")
public class DsDiagnoseResourceInfo {
    @Column(name = "brand")
    private String brand;
    @Column(name = "country")
    private String country;
    @Column(name = "unzipPath")
    private String unzipPath;
    @Column(name = "version", isId = true, autoGen = false)
    private String version;
    @Column(name = "tag")
    private String tag;

    public String getBrand() {
        return brand;
    }

    public String getCountry() {
        return country;
    }

    public String getUnzipPath() {
        return unzipPath;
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

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUnzipPath(String unzipPath) {
        this.unzipPath = unzipPath;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTag() {
        return tag;
    }

    @Column(name = "url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
