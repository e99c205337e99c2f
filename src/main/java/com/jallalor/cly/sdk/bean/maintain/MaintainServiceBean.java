/*
 * Holds one shop entry in the maintenance service list: identity, contact, rating, distance,
 * opening hours, brand lists, technicians and a nested price and mileage summary. Every field is
 * filled only through its setter and read back through its getter, with no checks or defaults.
 * Many numeric-looking values (level, fraction, distance, shopHours) are kept as strings and
 * passed through unchanged. The one derived value is the boolean view of the `matching` code;
 * nothing else combines fields or needs calls in any order.
 */
package com.jallalor.cly.sdk.bean.maintain;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.tech.TechnicianInfoBean;

import java.util.List;

/**
 * 功能：保养-进入保养自营店接口
 * <p>
 * 保养模块首页4个服务界面列表接口实体类(自营店和终端)(目前是自营店)
 */

public class MaintainServiceBean extends BaseBean {
    /**
     * 数据为空
     */
    public static final int EMPTY_DATA=-1;

    /**
     * certifiedState : 1
     * level : 3
     * fraction : 5
     * count : 0
     * schemeNumber : M20180086
     * distance : 37.97
     * fansAge : 0
     * optionalDto : {"itemMinOriginalPrice":"","itemMinPrice":"","intervals":"","mileage":"1000"}
     * repairMode : 1
     * scope : 电动车、常规车、新能源车、改装车、网约车、大车维修
     * shopStyle : ["路虎（进口）","捷豹（代理）","英菲尼迪（代理）","东风雷诺","沃尔沃（进口）","MINI（进口）","斯柯达（代理）","阿尔法·罗密欧","奥迪（代理）"]
     * shopHours : 1、1000.0
     */

    private int certifiedState;
    /**
     * The string fields start as null and stay null until their setters run, so callers must
     * handle null for any value the source omitted.
     */
    private String address;
    private String abbreviation;
    private String headerImage;
    private String gps;
    private String level;
    private String fraction;
    private String company;
    private int count;
    private String schemeNumber;
    /**
     * Kept as text, so a value such as 37.97 comes back as the string "37.97" with no rounding or
     * unit added.
     */
    private String distance;
    private int fansAge;
    private int id;
    /**
     * Stays null until setOptionalDto is called; callers reading its prices must check for null
     * first.
     */
    private OptionalDtoBean optionalDto;
    private int repairMode;
    private String scope;
    private String shopHours;
    /**
     * Brand names the shop handles, one per element, in the order they were set; the list is
     * stored as given.
     */
    private List<String> shopStyle;
    private String evaluateLevel;
    private String feature;
    private String bulletin;
    private List<String> features;
    private List<String> brandImages;
    /**
     * Technician details for this shop, holding the TechnicianInfoBean objects passed to the
     * setter, or null if never set.
     */
    private List<TechnicianInfoBean> technicianInfos;
    //门店主营车辆是否匹配车辆信息  1:主营 其他:非主营

    public int getMatching() {
        // Returns the raw code; see getVehicleMatching for the boolean reading of it.
        return matching;
    }

    public boolean getVehicleMatching(){
        // True only when the code is exactly 1; 0, 2 or -1 all give false, and so does a bean
        // whose setMatching was never called, since an int field starts at 0.
        return matching==1;
    }


    public void setMatching(int matching) {
        this.matching = matching;
    }

    /**
     * Declared after the accessors that use it, which Java allows for instance fields.
     */
    private int matching;

    private String tel;
    private int category;



    private String brand;

    private String shopLevel;


    /**
     * The single `feature` string and the `features` list are separate fields; setting one does
     * not change the other.
     */
    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

     public List<String> getFeatures() {
        return features;
    }

    public void setFeatures(List<String> features) {
        this.features = features;
    }

    public String getBulletin() {
        return bulletin;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFansAge() {
        return fansAge;
    }

    public void setFansAge(int fansAge) {
        this.fansAge = fansAge;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public int getRepairMode() {
        return repairMode;
    }

    public void setRepairMode(int repairMode) {
        this.repairMode = repairMode;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getShopHours() {
        return shopHours;
    }

    public void setShopHours(String shopHours) {
        this.shopHours = shopHours;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public int getCertifiedState() {
        return certifiedState;
    }

    public void setCertifiedState(int certifiedState) {
        this.certifiedState = certifiedState;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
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

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getEvaluateLevel() {
        return evaluateLevel;
    }

    public void setEvaluateLevel(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSchemeNumber() {
        return schemeNumber;
    }

    public void setSchemeNumber(String schemeNumber) {
        this.schemeNumber = schemeNumber;
    }

    /**
     * Returns the stored object itself, so changes made through it show up in this bean.
     */
    public OptionalDtoBean getOptionalDto() {
        return optionalDto;
    }

    public void setOptionalDto(OptionalDtoBean optionalDto) {
        this.optionalDto = optionalDto;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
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

    /**
     * Returns the stored list itself; adding or removing technicians through it changes this bean.
     */
    public List<TechnicianInfoBean> getTechnicianInfos() {
        return technicianInfos;
    }

    public void setTechnicianInfos(List<TechnicianInfoBean> technicianInfos) {
        this.technicianInfos = technicianInfos;
    }

    /**
     * Static nested class, so it can be created and filled without an outer MaintainServiceBean
     * instance.
     */
    public static class OptionalDtoBean {
        /**
         * itemMinOriginalPrice :
         * itemMinPrice :
         * mileage : 1000
         * intervals :
         */
        private String itemMinOriginalPrice;
        /**
         * All four values are strings and may be empty, as in the sample where both prices are ""
         * and only mileage, "1000", is filled.
         */
        private String itemMinPrice;
        private String mileage;
        private String intervals;


        public String getItemMinOriginalPrice() {
            return itemMinOriginalPrice;
        }

        public void setItemMinOriginalPrice(String itemMinOriginalPrice) {
            this.itemMinOriginalPrice = itemMinOriginalPrice;
        }

        public String getItemMinPrice() {
            return itemMinPrice;
        }

        public void setItemMinPrice(String itemMinPrice) {
            this.itemMinPrice = itemMinPrice;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getIntervals() {
            return intervals;
        }

        public void setIntervals(String intervals) {
            this.intervals = intervals;
        }
    }

}
