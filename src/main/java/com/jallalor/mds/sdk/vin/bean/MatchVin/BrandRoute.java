/*
 * Holds one row of the vin2brand table, pairing a VIN with a JSON text that holds country and
 * brand data. Only vin and countryBrandJson carry @Column; modelNum, country, brand and
 * ignoreCount have no column name here and are filled only through their setters.
 */
package com.jallalor.mds.sdk.vin.bean.MatchVin;

import com.jallalor.mds.sdk.dbutils.db.annotation.Column;
import com.jallalor.mds.sdk.dbutils.db.annotation.Table;

/**
 * Describe: vin码路由表
 */

@Table(name = "vin2brand")
public class BrandRoute {
    //vin码
    @Column(name = COLUMN_VIN)
    private String vin;

    //包含国家和品牌的一条数据组成的json字符串
    @Column(name = COLUMN_COUNTRY_BRAND)
    private String countryBrandJson;

    /**
     * Starts at 0 and, like the three fields below it, is not set by either constructor.
     */
    private long modelNum;
    //国家
    private String country;
    private String brand;
    private int ignoreCount;

    public BrandRoute() {
    }

    /**
     * Sets just the two column-bound fields; modelNum and ignoreCount stay 0 and country and brand
     * stay null until their setters run.
     */
    public BrandRoute(String vin, String countryBrandJson) {
        this.vin = vin;
        this.countryBrandJson = countryBrandJson;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCountryBrandJson() {
        return countryBrandJson;
    }

    public void setCountryBrandJson(String countryBrandJson) {
        this.countryBrandJson = countryBrandJson;
    }

    public long getModelNum() {
        return modelNum;
    }

    public void setModelNum(long modelNum) {
        this.modelNum = modelNum;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getIgnoreCount() {
        return ignoreCount;
    }

    public void setIgnoreCount(int ignoreCount) {
        this.ignoreCount = ignoreCount;
    }

    @Override
    public String toString() {
        return "BrandRoute{" +
                "vin='" + vin + '\'' +
                ", countryBrandJson='" + countryBrandJson + '\'' +
                ", modelNum=" + modelNum +
                ", country='" + country + '\'' +
                ", brand='" + brand + '\'' +
                ", ignoreCount=" + ignoreCount +
                '}';
    }

    public static final String COLUMN_VIN = "vin";
    public static final String COLUMN_COUNTRY_BRAND = "country_brand";
}
