/*
 * Location payload built up through setters for names and codes of province, city and area, plus
 * region, street, address and coordinates. Only city can be read back through this class. The
 * other values stay inside the object until it is handed on as a whole.
 */
package com.jallalor.cly.sdk.bean.address;

import java.io.Serializable;

public class LocationAddressBid implements Serializable {
    private String city;
    private String cityCode;
    private String province;
    private String provinceCode;
    private String areaCode;
    private String address;
    /**
     * Coordinates are primitive doubles, so an unset value reads as 0.0 rather than null, unlike
     * the string coordinates in AddressBean.
     */
    private double latitude;
    private double longitude;
    private String region;
    private String street;
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public void setProvince(String province) { this.province = province; }
    public void setProvinceCode(String provinceCode) { this.provinceCode = provinceCode; }
    public void setAreaCode(String areaCode) { this.areaCode = areaCode; }
    public void setAddress(String address) { this.address = address; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public void setRegion(String region) { this.region = region; }
    public void setStreet(String street) { this.street = street; }
}
