/*
 * Describes a vehicle as strings (brand id, country, brand, series, engine capacity and type,
 * scope, reserve value, VIN) plus a selection type and value. It implements Parcelable so Android
 * can pass it between components. writeToParcel writes ten values in a fixed order, and the
 * protected constructor, reached through CREATOR, reads them back in the same order. selectValue
 * is neither written nor read, so a copy rebuilt from a Parcel has it null.
 */
package com.jallalor.cly4g.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleInfo4G implements Parcelable {
    private String brandId;
    private String country;
    private String brand;
    private String series;
    private String engCapacity;
    private String scope;
    private String engType;
    private String reserveValue;
    private String vin;
    private int selectType;
    private String selectValue;

    /**
     * Leaves every string null and selectType 0 for callers that fill fields through the setters.
     */
    public VehicleInfo4G(){

    }

    /**
     * Reads must follow writeToParcel exactly: nine strings, then one int. Swapping or adding a
     * read without the matching write shifts values into the wrong fields.
     */
    protected VehicleInfo4G(Parcel in) {
        brandId = in.readString();
        country = in.readString();
        brand = in.readString();
        series = in.readString();
        engCapacity = in.readString();
        scope = in.readString();
        engType = in.readString();
        reserveValue = in.readString();
        vin = in.readString();
        selectType = in.readInt();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances. newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<VehicleInfo4G> CREATOR = new Creator<VehicleInfo4G>() {
        @Override
        public VehicleInfo4G createFromParcel(Parcel in) {
            return new VehicleInfo4G(in);
        }

        @Override
        public VehicleInfo4G[] newArray(int size) {
            return new VehicleInfo4G[size];
        }
    };

    /**
     * Returns 0 because nothing here is a file descriptor or other special Parcel content.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor. selectValue is skipped here, so it
        // does not survive the trip.
        dest.writeString(brandId);
        dest.writeString(country);
        dest.writeString(brand);
        dest.writeString(series);
        dest.writeString(engCapacity);
        dest.writeString(scope);
        dest.writeString(engType);
        dest.writeString(reserveValue);
        dest.writeString(vin);
        dest.writeInt(selectType);
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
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

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getEngCapacity() {
        return engCapacity;
    }

    public void setEngCapacity(String engCapacity) {
        this.engCapacity = engCapacity;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getEngType() {
        return engType;
    }

    public void setEngType(String engType) {
        this.engType = engType;
    }

    public String getReserveValue() {
        return reserveValue;
    }

    public void setReserveValue(String reserveValue) {
        this.reserveValue = reserveValue;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public String getSelectValue() {
        return selectValue;
    }

    public void setSelectValue(String selectValue) {
        this.selectValue = selectValue;
    }
}
