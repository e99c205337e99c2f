/*
 * Carries a country, a brand and a Chinese brand name, and can cross process or component
 * boundaries as an Android Parcelable; MatchPathInfo parcels lists of it through CREATOR.
 */
package com.jallalor.mds.sdk.vin.bean.MatchVin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe: 国家品牌
 */

public class CountryBrandInfo implements Parcelable {
    //国家
    private String country;
    //品牌
    private String brand;
    //品牌中文名字
    private String cnBrand;

    public CountryBrandInfo() {
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; swapping either order
     * would put the brand into country and so on.
     */
    private CountryBrandInfo(Parcel in) {
        country = in.readString();
        brand = in.readString();
        cnBrand = in.readString();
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

    public String getCnBrand() {
        return cnBrand;
    }

    public void setCnBrand(String cnBrand) {
        this.cnBrand = cnBrand;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(brand);
        dest.writeString(cnBrand);
    }

    /**
     * Android finds this field by its exact name; createTypedArrayList in MatchPathInfo passes it
     * in to rebuild each list entry.
     */
    public static final Creator<CountryBrandInfo> CREATOR = new Creator<CountryBrandInfo>() {
        @Override
        public CountryBrandInfo createFromParcel(Parcel in) {
            return new CountryBrandInfo(in);
        }

        @Override
        public CountryBrandInfo[] newArray(int size) {
            return new CountryBrandInfo[size];
        }
    };
}
