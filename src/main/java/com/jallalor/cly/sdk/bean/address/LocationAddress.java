/*
 * Serializable location holder combining the province, city, region and street names, a free-text
 * address, a Baidu map LatLng point, and city and region ids. Every field has a getter and a
 * setter, so the object is mutable and can be filled in part by part.
 */
package com.jallalor.cly.sdk.bean.address;

import com.baidu.mapapi.model.LatLng;
import java.io.Serializable;

public class LocationAddress implements Serializable {
    private String province;
    private String city;
    private String region;
    private String address;
    private String street;
    /**
     * Holds a LatLng object rather than two numbers. Java serialization of this class therefore
     * succeeds only if LatLng is itself serializable.
     */
    private LatLng latLng;
    private String cityId;
    private String regionId;
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getRegion() { return region; }
    public String getAddress() { return address; }
    public String getStreet() { return street; }
    public LatLng getLatLng() { return latLng; }
    public String getCityId() { return cityId; }
    public String getRegionId() { return regionId; }
    public void setCityId(String cityId) { this.cityId = cityId; }
    public void setProvince(String province) { this.province = province; }
    public void setCity(String city) { this.city = city; }
    public void setRegion(String region) { this.region = region; }
    public void setStreet(String street) { this.street = street; }
    public void setAddress(String address) { this.address = address; }
    public void setLatLng(LatLng latLng) { this.latLng = latLng; }
    public void setRegionId(String regionId) { this.regionId = regionId; }
}
