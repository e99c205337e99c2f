/*
 * Serializable record of one stored address. It holds a linkman and a contact, the province, city,
 * region and street parts with a free-text address, latitude and longitude as strings, city and
 * region ids, a defaultState code and a numeric id. Linkman, defaultState and id have getters
 * only, so they are set only through Java serialization or reflection. Every other field can be
 * filled in through its own setter.
 */
package com.jallalor.cly.sdk.bean.address;

import java.io.Serializable;

public class AddressBean implements Serializable {
    private String linkman;
    private String contact;
    private String province;
    private String city;
    private String region;
    private String street;
    private String address;
    /**
     * Kept as an int code. Nothing in this class checks or interprets its value.
     */
    private int defaultState;
    private int id;
    private String regionId;
    /**
     * Coordinates are strings, so callers must parse them before doing arithmetic. A null or
     * non-numeric value passes through this class unchanged.
     */
    private String latitude;
    private String longitude;
    /**
     * The city id and the city name are set independently, and nothing keeps cityId in step with
     * city. The same holds for region and regionId.
     */
    private String cityId;
    public String getLinkman() { return linkman; }
    public String getContact() { return contact; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getRegion() { return region; }
    public String getStreet() { return street; }
    public String getAddress() { return address; }
    public int getDefaultState() { return defaultState; }
    public int getId() { return id; }
    public String getRegionId() { return regionId; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public String getCityId() { return cityId; }
    public void setContact(String contact) { this.contact = contact; }
    public void setProvince(String province) { this.province = province; }
    public void setCity(String city) { this.city = city; }
    public void setCityId(String cityId) { this.cityId = cityId; }
    public void setRegion(String region) { this.region = region; }
    public void setRegionId(String regionId) { this.regionId = regionId; }
    public void setStreet(String street) { this.street = street; }
    public void setAddress(String address) { this.address = address; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
}
