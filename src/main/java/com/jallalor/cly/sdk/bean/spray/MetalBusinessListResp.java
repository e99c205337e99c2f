/*
 * Models a response that carries a list of shops, each a SprayShop holding display and pricing
 * values as strings. The outer class adds only the data list to what BaseBean holds, and both it
 * and SprayShop implement Serializable. SprayShop stores its coordinates as one gps string and
 * splits it on demand in getLat and getLng, with nothing cached between calls.
 */
package com.jallalor.cly.sdk.bean.spray;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MetalBusinessListResp extends BaseBean implements Serializable {
    /**
     * May be null until set; getData returns it as is, with no empty-list default.
     */
    private List<SprayShop> data;

    public List<SprayShop> getData() {
        return data;
    }

    public void setData(List<SprayShop> data) {
        this.data = data;
    }

    /**
     * Static nested class, so a SprayShop needs no enclosing MetalBusinessListResp instance and
     * serializes on its own.
     */
    public static class SprayShop implements Serializable {
        private String address;
        private String bulletin;
        private String abbreviation;
        private String feature;
        private String id;
        private String headerImage;
        private String level; //信用分
        private String count; //预约量
        private String fansAge; //粉丝数
        /**
         * Expected as comma-separated parts: getLat returns the first part and getLng the second,
         * neither trimmed.
         */
        private String gps;
        private String fraction; //服务分
        private String shopHours; //营业时间
        private String scope;
        private String certifiedState;
        private String company;
        private String tel;
        private String category; //门店类型:洗车店,美容店
        private String shopLevel; //门店等级: 1: 普通店 2: 品牌店 3: 4S品牌店
        private String distance; //距离
        private String schemeNumber; //服务对象
        private String evaluateLevel; //好评率
        /**
         * Prices are kept as strings like every other field here, so any arithmetic needs parsing
         * by the caller.
         */
        private String totalOriginalPrice; //只配喷漆的原价
        private String totalCurrentPrice; //只配喷漆的现价


        public String getAbbreviation() {
            return abbreviation;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public String getBulletin() {
            return bulletin;
        }

        public void setBulletin(String bulletin) {
            this.bulletin = bulletin;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getFansAge() {
            return fansAge;
        }

        public void setFansAge(String fansAge) {
            this.fansAge = fansAge;
        }

        public String getGps() {
            return gps;
        }

        public void setGps(String gps) {
            this.gps = gps;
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

        public String getCertifiedState() {
            return certifiedState;
        }

        public void setCertifiedState(String certifiedState) {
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

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getShopLevel() {
            return shopLevel;
        }

        public void setShopLevel(String shopLevel) {
            this.shopLevel = shopLevel;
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

        public String getEvaluateLevel() {
            return evaluateLevel;
        }

        public void setEvaluateLevel(String evaluateLevel) {
            this.evaluateLevel = evaluateLevel;
        }

        public String getTotalOriginalPrice() {
            return totalOriginalPrice;
        }

        public void setTotalOriginalPrice(String totalOriginalPrice) {
            this.totalOriginalPrice = totalOriginalPrice;
        }

        public String getTotalCurrentPrice() {
            return totalCurrentPrice;
        }

        public void setTotalCurrentPrice(String totalCurrentPrice) {
            this.totalCurrentPrice = totalCurrentPrice;
        }

        /**
         * Splits gps on commas and returns the part before the first comma, or null when gps is
         * null or yields fewer than two parts. Example: "30.5,114.3" gives "30.5", while "30.5"
         * alone gives one part and so null.
         */
        public String getLat() {
            if (getGps() != null) {
                // The split is redone on every call, so reading both coordinates splits the string
                // twice.
                String[] location = this.getGps().split(",");
                // String.split drops trailing empty parts, so "30.5," also gives one part and
                // returns null rather than an empty second part.
                if (location.length >= 2) {
                    return location[0];
                }
            }

            return null;
        }

        /**
         * Same splitting as getLat but returns the second part; extra parts are ignored, so
         * "30.5,114.3,8" gives "114.3". Whitespace after the comma is kept, as in " 114.3" from
         * "30.5, 114.3".
         */
        public String getLng() {
            if (this.getGps() != null) {
                String[] location = this.getGps().split(",");
                if (location.length >= 2) {
                    return location[1];
                }
            }

            return null;
        }
    }
}
