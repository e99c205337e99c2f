/*
 * Serializable data holder for a business record attached to an order, covering contact, location,
 * branding, rating and certification fields, each with a getter and setter. Most accessors only
 * store and return their field. The one derived value is getCertifiedStateDesc, which turns the
 * numeric certifiedState into a display label. Because the class implements Serializable, any
 * field type added later must itself be serializable for instances to be written out.
 */
package com.jallalor.cly.sdk.bean.order;

import java.io.Serializable;
import java.util.List;

public class BusinessOrderInfo implements Serializable {

    /**
     * id, count, certifiedState and supportAppointment are primitives that read 0 when never set.
     * repairMode, fansAge and category are Integer and can be null, so callers that unbox them
     * must check for null first.
     */
    private int id;
    private String address;
    private String headerImage;
    private int count;
    private String evaluateLevel;
    private String scope;
    private Integer repairMode;
    private String fraction;
    private String brand;
    private String shopLevel;
    /**
     * List fields are held by reference: the setter stores the caller's list and the getter hands
     * back that same list, so edits on either side are shared.
     */
    private List<String> shopStyle;
    private Integer fansAge;
    private Integer category;
    private List<String> brandImages;
    private String abbreviation;
    private String company;
    private String shopHours;
    private String tel;
    /**
     * gps is a single String, and its coordinate format is not parsed anywhere in this class.
     */
    private String gps;
    private int certifiedState;//认证状态 0：未认证  1：认证中  2：认证失败  3：已认证
    private String level;

    /**
     * distance is kept as a String, so any arithmetic on it requires parsing first.
     */
    private String distance;
    private int supportAppointment;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getShopLevel() {
        return shopLevel;
    }

    public void setShopLevel(String shopLevel) {
        this.shopLevel = shopLevel;
    }

    public List<String> getShopStyle() {
        return shopStyle;
    }

    public void setShopStyle(List<String> shopStyle) {
        this.shopStyle = shopStyle;
    }

    public List<String> getBrandImages() {
        return brandImages;
    }

    public void setBrandImages(List<String> brandImages) {
        this.brandImages = brandImages;
    }

    public Integer getFansAge() {
        return fansAge;
    }

    public void setFansAge(Integer fansAge) {
        this.fansAge = fansAge;
    }

    public Integer getRepairMode() {
        return repairMode;
    }

    public void setRepairMode(Integer repairMode) {
        this.repairMode = repairMode;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getEvaluateLevel() {
        return evaluateLevel;
    }

    public void setEvaluateLevel(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getCertifiedState() {
        return certifiedState;
    }

    public void setCertifiedState(int certifiedState) {
        this.certifiedState = certifiedState;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getShopHours() {
        return shopHours;
    }

    public void setShopHours(String shopHours) {
        this.shopHours = shopHours;
    }

    public int getSupportAppointment() {
        return supportAppointment;
    }

    public void setSupportAppointment(int supportAppointment) {
        this.supportAppointment = supportAppointment;
    }

    /**
     * Checks certifiedState against 0 through 3 in order and returns the matching label listed at
     * the field. Any other value, such as -1 or 4, falls past every branch and yields an empty
     * string, never null.
     */
    public String getCertifiedStateDesc() {
        if (certifiedState == 0) {
            return "未认证";
        } else if (certifiedState == 1) {
            return "认证中";
        } else if (certifiedState == 2) {
            return "认证失败";
        } else if (certifiedState == 3) {
            return "已认证";
        }
        return "";
    }
}
