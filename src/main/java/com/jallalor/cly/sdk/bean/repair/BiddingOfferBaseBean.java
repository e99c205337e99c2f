/*
 * Holds one bid offer: service module and offer state codes, price strings (original, material,
 * hour, visit and final), a description, a creation time, two order identifiers and a nested
 * business record with telephone and gps text.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

public class BiddingOfferBaseBean implements Serializable {
    private int serviceModule;
    private int offerState;
    private String description;
    /**
     * All price parts are Strings, so combining them, e.g. totalMaterial plus totalHour, needs
     * parsing first; no arithmetic happens here.
     */
    private String originalPrice;
    private String totalMaterial;
    private String totalHour;
    private String visitPrice;
    private String price;
    private String orderNumber;
    private long createTime;
    /**
     * orderNum is a separate field from orderNumber; each getter returns only its own value, so a
     * reader must use the one the data fills.
     */
    private String orderNum;
    private BusinessInfoBean businessInfo;
    public int getServiceModule() { return serviceModule; }
    public int getOfferState() { return offerState; }
    public String getDescription() { return description; }
    public String getOriginalPrice() { return originalPrice; }
    public String getTotalMaterial() { return totalMaterial; }
    public String getTotalHour() { return totalHour; }
    public String getVisitPrice() { return visitPrice; }
    public String getPrice() { return price; }
    public String getOrderNumber() { return orderNumber; }
    public long getCreateTime() { return createTime; }
    public String getOrderNum() { return orderNum; }
    public BusinessInfoBean getBusinessInfo() { return businessInfo; }
    public static class BusinessInfoBean implements Serializable {
        private String tel;
        /**
         * gps is a single String, so any coordinates in it must be split out by the reader.
         */
        private String gps;
        public String getTel() { return tel; }
        public String getGps() { return gps; }
    }
}
