/*
 * Holds one discounted service item's display values, mostly as strings, with no defaults or
 * checks. It extends nothing and is not Serializable, unlike the response types beside it, and its
 * fields match QueryOtherServiceListResponse.DataBean plus itemTypeName, with nothing here
 * converting between the two.
 */
package com.jallalor.cly.sdk.bean.shops;

public class DiscountServiceItem {
    private String itemName;//项目名
    /**
     * An int that reads 0 when unset, while vipPrice is a separate string that stays null unless
     * set; nothing here keeps the flag and the price in step.
     */
    private int vipState;//是否有vip价格
    private String vipPrice;// vip价格
    /**
     * Prices, sales and scores are strings, so comparing or summing them needs parsing, and the
     * caller has to handle null or non-numeric values.
     */
    private String price;//价格
    private String originalPrice;//原价价格
    private String sales;//销量
    private String evaluateLevel;//平均评价
    private String fraction;//总评分
    private String typeName;//服务类型名字
    private String serviceModule;//商家服务类型
    private String number;//项目数量
    private String maturityTime;//有效期
    private String appointmentType;
    private String itemTypeName;
    private String image;//封面照
    private String vehicleType;//是否适用所有车型

    public String getItemTypeName() {
        return itemTypeName;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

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

    /**
     * Unlike GoldShopsModel.getFraction, the getters here return null for unset strings instead of
     * substituting "0".
     */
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
