/*
 * Describes a downloadable resource file stored in table "RouteVersion". The name field is the
 * primary key and is stored in a column called "version". Country, brand and version are not
 * stored separately but are parsed from name: getInfoName cuts at the last ".zip", and the other
 * getters split that text on "_" into at most three parts. For example, "CN_Brand_V1_2.zip" gives
 * country "CN", brand "Brand" and version "V1_2".
 */
package com.jallalor.mds.sdk.vin.bean;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * 资源文件下载信息
 */
@Table(name = "RouteVersion")
public class DsResourceDownloadInfo {
    public static final String COLUMN_VERSION_NAME = "version";
    public static final String COLUMN_MD5 = "md5";
    public static final String SEPARATOR = "_";

    @Column(name = COLUMN_MD5)
    private String md5;
    /**
     * size and url are not columns, so they are only present while the object comes from a
     * download listing.
     */
    private long size;
    private String url;
    /**
     * The key field is name, but its column is named "version"; queries by COLUMN_VERSION_NAME
     * match this file name.
     */
    @Column(name = COLUMN_VERSION_NAME, isId = true, autoGen = false)
    private String name;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Cuts at the last ".zip" wherever it occurs, so "a.zip.bak" gives "a". A name without ".zip",
     * or a null name, is returned unchanged.
     */
    public String getInfoName(){
        if(name != null) {
            int i = name.lastIndexOf(".zip");
            if(i > -1)
                return name.substring(0, i);
        }
        return name;
    }

    /**
     * The split limit of 3 keeps any further underscores inside the version part. Fewer than three
     * parts, e.g. "CN_Brand", gives null.
     */
    public String getVersion(){
        String infoName = getInfoName();
        if(infoName != null) {
            String[] vins = infoName.split(SEPARATOR, 3);
            if(vins.length >= 3)
                return vins[2];
        }
        return null;
    }

    /**
     * Needs at least one separator; "CN" alone gives null.
     */
    public String getBrand(){
        String infoName = getInfoName();
        if(infoName != null) {
            String[] vins = infoName.split(SEPARATOR, 3);
            if(vins.length >= 2)
                return vins[1];
        }
        return null;
    }

    /**
     * split always returns at least one element, so any non-null name yields a country; with no
     * separator that is the whole name.
     */
    public String getCountry(){
        String infoName = getInfoName();
        if(infoName != null) {
            String[] vins = infoName.split(SEPARATOR, 3);
            if(vins.length >= 1)
                return vins[0];
        }
        return null;
    }
}
