/*
 * Priced bid for a service order, holding the business, money totals and charges as strings, a
 * service type and module code, and a list of ItemListBean items. All fields go through plain
 * accessors, and the one derived value is getServiceTypeName. The class does not implement
 * Serializable, although the BusinessOrderInfo it contains does.
 */
package com.jallalor.cly.sdk.bean.order;

import java.util.List;

public class RepairBiddingResponse {
    private BusinessOrderInfo businessInfo;
    /**
     * All money and hour amounts are Strings, so totals such as totalPrice are not computed from
     * itemList here and must be parsed before any arithmetic.
     */
    private String totalMaterial;
    private String totalHour;
    private String totalPrice;
    private int serviceType;
    private String originalPrice;
    private String discounts;
    private String toDoor;
    private String freight;
    private String serviceCharge;
    private String serviceChargeExplain;
    private String returnMoney;
    /**
     * Int code defaulting to 0. Nothing here ties it to serviceType or to the serviceModule held
     * by OrderConfimResponse.DataBean.
     */
    private int serviceModule;
    /**
     * Null until set; stored and returned as the same list reference.
     */
    private List<ItemListBean> itemList;

    public BusinessOrderInfo getBusinessInfo() {
        return businessInfo;
    }

    public void setBusinessInfo(BusinessOrderInfo businessInfo) {
        this.businessInfo = businessInfo;
    }

    public String getTotalMaterial() {
        return totalMaterial;
    }

    public void setTotalMaterial(String totalMaterial) {
        this.totalMaterial = totalMaterial;
    }

    public String getTotalHour() {
        return totalHour;
    }

    public void setTotalHour(String totalHour) {
        this.totalHour = totalHour;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getDiscounts() {
        return discounts;
    }

    public void setDiscounts(String discounts) {
        this.discounts = discounts;
    }

    public int getServiceType() {
        return serviceType;
    }

    /**
     * Recognises only 0, 1 and 3, as the inline comment lists. serviceType 2, like any other
     * unlisted value, returns an empty string, whereas getServiceTypeInfo in OrderListResponse has
     * a label for 2.
     */
    public String getServiceTypeName() {
        //服务类型 0 到店服务 1上门服务 3线上服务
        if (serviceType == 0) {
            return "到店服务";
        } else if (serviceType == 1) {
            return "上门服务";
        } else if (serviceType == 3) {
            return "线上服务";
        }
        return "";
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getToDoor() {
        return toDoor;
    }

    public void setToDoor(String toDoor) {
        this.toDoor = toDoor;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getServiceChargeExplain() {
        return serviceChargeExplain;
    }

    public void setServiceChargeExplain(String serviceChargeExplain) {
        this.serviceChargeExplain = serviceChargeExplain;
    }

    public String getReturnMoney() {
        return returnMoney;
    }

    public void setReturnMoney(String returnMoney) {
        this.returnMoney = returnMoney;
    }

    public int getServiceModule() {
        return serviceModule;
    }

    public void setServiceModule(int serviceModule) {
        this.serviceModule = serviceModule;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }


}
