/*
 * Row of the dsDiagnoseResourceIgnore table, mapped by the Table and Column annotations, storing
 * brand, country, tag, url and version strings. version is the primary key and is not generated,
 * so it must be set before saving, and two rows with the same version share one key.
 */
package com.jallalor.mds.sdk.vin.bean;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;


@Table(name = "dsDiagnoseResourceIgnore")
public class DsDiagnoseResourceIgnoreInfo {
    @Column(name = "brand")
    private String brand;
    @Column(name = "country")
    private String country;
    @Column(name = "tag")
    private String tag;
    @Column(name = "url")
    private String url;
    /**
     * Because version alone is the key, the same version string under two brands still names a
     * single row.
     */
    @Column(name = "version", isId = true, autoGen = false)
    private String version;

    public String getBrand() {
        return brand;
    }

    public String getCountry() {
        return country;
    }

    public String getTag() {
        return tag;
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

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
