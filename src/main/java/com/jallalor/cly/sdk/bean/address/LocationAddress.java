package com.jallalor.cly.sdk.bean.address;

import java.io.Serializable;

public class LocationAddress implements Serializable {
    private String province;
    private String city;
    private String region;
    private String address;
    private String street;
    private String latLng;
    private String cityId;
    private String regionId;
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getRegion() { return region; }
    public String getAddress() { return address; }
    public String getStreet() { return street; }
    public String getLatLng() { return latLng; }
    public String getCityId() { return cityId; }
    public String getRegionId() { return regionId; }
    public void setCityId(String cityId) { this.cityId = cityId; }
}
