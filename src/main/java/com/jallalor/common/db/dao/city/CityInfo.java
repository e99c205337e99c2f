/*
 * A city row of CITY_INFO as its DAO reads and writes it. It is Serializable, so a whole CityInfo
 * can travel as an Intent or Bundle extra. Its coordinates are kept as text, not as numbers, and
 * its id stays null until set by hand or by an insert.
 */
package com.jallalor.common.db.dao.city;

import java.io.Serializable;

/**
 * A city of the picker, stored in CITY_INFO; hotCitySign 1 marks the hot cities.
 */
public class CityInfo implements Serializable {
    private Long id;
    private String cityName;
    private String cityCode;
    private String pinYin;
    private String firstLetter;
    private String lat;
    private String lng;
    /**
     * Primitive, so a new CityInfo holds 0 here, and its NOT NULL column never reads back as null.
     */
    private int hotCitySign;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public String getPinYin() { return pinYin; }
    public void setPinYin(String pinYin) { this.pinYin = pinYin; }
    public String getFirstLetter() { return firstLetter; }
    public void setFirstLetter(String firstLetter) { this.firstLetter = firstLetter; }
    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLng() { return lng; }
    public void setLng(String lng) { this.lng = lng; }
    public int getHotCitySign() { return hotCitySign; }
    public void setHotCitySign(int hotCitySign) { this.hotCitySign = hotCitySign; }
}
