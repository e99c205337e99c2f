package com.jallalor.cly.sdk.bean.set;

import java.io.Serializable;

public class CallBackDataBean implements Serializable {
    private String grade;
    private OilPriceBean oilCity;
    private String customPrice;
    private String type;
    private String method;
    private String city;
    public String getGrade() { return grade; }
    public OilPriceBean getOilCity() { return oilCity; }
    public String getCustomPrice() { return customPrice; }
    public void setType(String type) { this.type = type; }
    public void setGrade(String grade) { this.grade = grade; }
    public void setOilCity(OilPriceBean oilCity) { this.oilCity = oilCity; }
    public void setMethod(String method) { this.method = method; }
    public void setCity(String city) { this.city = city; }
    public void setCustomPrice(String customPrice) { this.customPrice = customPrice; }
    public static class OilPriceBean implements Serializable {
    }
}
