/*
 * Holds a list of service items, each a DataBean of display strings plus an int VIP flag, and
 * BusinessServiceList reuses DataBean for its discount service list. Getters return stored values
 * as they are, so unset strings read null and vipState reads 0.
 */
package com.jallalor.cly.sdk.bean.shops;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class QueryOtherServiceListResponse extends BaseBean {

    /**
     * getData returns the stored reference, so changes to the returned list change this response.
     */
    private List<DataBean> data;
    private int type;
    private String typeName;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so instances exist without an outer response object, as BusinessServiceList needs
     * when it holds a list of them.
     */
    public static class DataBean {
        /**
         * Prices, sales and scores are strings, so any arithmetic or ordering on them needs
         * parsing first.
         */
        private String price;
        private String itemName;
        private String number;
        private String serviceModule;
        private String image;
        private String sales;
        private String fraction;
        private String typeName;  //类型名字
        private String evaluateLevel;

        /**
         * These fields match DiscountServiceItem except that it also has itemTypeName.
         */
        private String originalPrice;
        private String vipPrice;
        /**
         * Reads 0 when unset while vipPrice reads null; the two are set independently.
         */
        private int vipState;
        private String maturityTime;
        private String vehicleType;
        private String appointmentType;

        public int getVipState() {
            return vipState;
        }

        public void setVipState(int vipState) {
            this.vipState = vipState;
        }

        public String getAppointmentType() {
            return appointmentType;
        }

        public void setAppointmentType(String appointmentType) {
            this.appointmentType = appointmentType;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getMaturityTime() {
            return maturityTime;
        }

        public void setMaturityTime(String maturityTime) {
            this.maturityTime = maturityTime;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getServiceModule() {
            return serviceModule;
        }

        public void setServiceModule(String serviceModule) {
            this.serviceModule = serviceModule;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getFraction() {
            return fraction;
        }

        public void setFraction(String fraction) {
            this.fraction = fraction;
        }

        public String getEvaluateLevel() {
            return evaluateLevel;
        }

        public void setEvaluateLevel(String evaluateLevel) {
            this.evaluateLevel = evaluateLevel;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
