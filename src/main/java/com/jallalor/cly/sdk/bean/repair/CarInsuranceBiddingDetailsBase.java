/*
 * Holds a car insurance bid in three parts: a base record with bidding state, city, order ids and
 * business info; a file record with insurer, vehicle and owner data and front and reverse image
 * references; and a list of insurance items. The outer class only stores and returns these parts.
 * Items are the only part with setters, for excluding and type, so those two values can be changed
 * on a received object while the rest stays read-only here.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class CarInsuranceBiddingDetailsBase implements Serializable {
    private CarInsuranceBaseBean carInsuranceBase;
    private CarInsuranceBiddingDetailsBase.CarInsuranceFileBean carInsuranceFile;
    /**
     * getCarInsuranceItems returns this list itself, so calling setExcluding or setType on an
     * element changes the data this object holds.
     */
    private List<CarInsuranceBiddingDetailsBase.CarInsuranceItemsBean> carInsuranceItems;
    public CarInsuranceBaseBean getCarInsuranceBase() { return carInsuranceBase; }
    public CarInsuranceBiddingDetailsBase.CarInsuranceFileBean getCarInsuranceFile() { return carInsuranceFile; }
    public List<CarInsuranceBiddingDetailsBase.CarInsuranceItemsBean> getCarInsuranceItems() { return carInsuranceItems; }
    public static class CarInsuranceItemsBean implements Serializable {
        private String insuranceItem;
        /**
         * excluding is an int, not a boolean, and setExcluding stores any value without a range
         * check.
         */
        private int excluding;
        private String property;
        private String insuranceItemId;
        private int type;
        public String getInsuranceItem() { return insuranceItem; }
        public int getExcluding() { return excluding; }
        public String getProperty() { return property; }
        public String getInsuranceItemId() { return insuranceItemId; }
        public int getType() { return type; }
        public void setExcluding(int excluding) { this.excluding = excluding; }
        public void setType(int type) { this.type = type; }
    }
    public static class CarInsuranceFileBean implements Serializable {
        private String typeDesc;
        private String insuranceCompany;
        /**
         * type holds the code and typeDesc its text; they are stored independently, so nothing
         * here keeps them consistent.
         */
        private int type;
        private String frontImg;
        private String reverseImg;
        private String plateNum;
        private String ownerName;
        private String getCarTime;
        /**
         * carPricesDesc is text, so it cannot be used in price arithmetic without parsing.
         */
        private String carPricesDesc;
        private String vin;
        public String getTypeDesc() { return typeDesc; }
        public String getInsuranceCompany() { return insuranceCompany; }
        public int getType() { return type; }
        public String getFrontImg() { return frontImg; }
        public String getReverseImg() { return reverseImg; }
        public String getPlateNum() { return plateNum; }
        public String getOwnerName() { return ownerName; }
        public String getGetCarTime() { return getCarTime; }
        public String getCarPricesDesc() { return carPricesDesc; }
        public String getVin() { return vin; }
    }
    public static class CarInsuranceBaseBean implements Serializable {
        private int biddingState;
        private String city;
        private long createTime;
        /**
         * orderNumber and orderNum are separate fields with separate getters; neither is filled
         * from the other.
         */
        private String orderNumber;
        private String moduleDescription;
        private String orderNum;
        /**
         * Written with its fully qualified name because the file has no import for the
         * BusinessInfo type in the wash package.
         */
        private com.jallalor.cly.sdk.bean.wash.BusinessInfo businessInfo;
        public int getBiddingState() { return biddingState; }
        public String getCity() { return city; }
        public long getCreateTime() { return createTime; }
        public String getOrderNumber() { return orderNumber; }
        public String getModuleDescription() { return moduleDescription; }
        public String getOrderNum() { return orderNum; }
        public com.jallalor.cly.sdk.bean.wash.BusinessInfo getBusinessInfo() { return businessInfo; }
    }
}
