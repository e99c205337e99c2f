/*
 * Mutable holder of one log's contact and location details: province, city, district, street,
 * detailed address, telephone and an int isGoHome. Fields start as null or 0, and clear() returns
 * them to those values so one instance can be reused for each log.
 */
package com.jallalor.mds.sdk.feedback.model;

public class DiagCommuniteInfo {
    private String province;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    private String district;

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    private String street;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    private String detailAddr;

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    private String tel;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * isGoHome is a plain int with no range check; 0 is both its default and the value clear()
     * restores.
     */
    private int isGoHome;

    public int getIsGoHome() {
        return isGoHome;
    }

    public void setIsGoHome(int isGoHome) {
        this.isGoHome = isGoHome;
    }

    /** Empties the record for the next log. */
    public void clear() {
        // Resets every field, so the object reads the same as a freshly made one.
        province = null;
        city = null;
        district = null;
        street = null;
        detailAddr = null;
        tel = null;
        isGoHome = 0;
    }
}
