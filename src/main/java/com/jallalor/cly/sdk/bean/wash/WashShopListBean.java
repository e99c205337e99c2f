/*
 * Data holder for a list of wash shops: an outer response bean carries a list of rows, and each
 * row is one shop with its display fields. Every field is read-only and none has a setter, so
 * values come only from whatever writes the fields directly. Unset fields keep their defaults.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class WashShopListBean extends BaseBean {
    /**
     * Null until filled; the getter hands out the stored list itself, so changes made by one
     * caller show to every other reader.
     */
    private List<BusinessListBean> businessList;
    public List<BusinessListBean> getBusinessList() { return businessList; }
    public static class BusinessListBean implements Serializable {
        /**
         * An unset id reads as 0, while the text fields read as null.
         */
        private int id;
        private String feature;
        private String fansAge;
        private String levelDesc;
        private String shopLevel;
        private String headerImage;
        private String category;
        private String abbreviation;
        private String address;
        private String evaluateLevel;
        private String scope;
        private String price;
        private String originalPrice;
        private String bulletin;
        private String queued;
        private String distance;
        public int getId() { return id; }
        public String getFeature() { return feature; }
        public String getFansAge() { return fansAge; }
        public String getLevelDesc() { return levelDesc; }
        public String getShopLevel() { return shopLevel; }
        public String getHeaderImage() { return headerImage; }
        public String getCategory() { return category; }
        public String getAbbreviation() { return abbreviation; }
        public String getAddress() { return address; }
        public String getEvaluateLevel() { return evaluateLevel; }
        public String getScope() { return scope; }
        public String getPrice() { return price; }
        public String getOriginalPrice() { return originalPrice; }
        public String getBulletin() { return bulletin; }
        public String getQueued() { return queued; }
        public String getDistance() { return distance; }
        /** A placeholder row with no data. */
        public static BusinessListBean buildEmpty() { return new BusinessListBean(); }
    }
}
