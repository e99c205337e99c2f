/*
 * Holds a fuel price choice: a grade, an OilPriceBean for the city price and a customPrice as
 * text, plus type, method and city. All six fields can be set. Only grade, oilCity and customPrice
 * can be read back, because type, method and city have setters only.
 */
package com.jallalor.cly.sdk.bean.set;

import com.jallalor.cly.sdk.bean.cly.OilPriceBean;
import java.io.Serializable;

public class CallBackDataBean implements Serializable {
    private String grade;
    private com.jallalor.cly.sdk.bean.cly.OilPriceBean oilCity;
    private String customPrice;
    private String type;
    private String method;
    private String city;
    public String getGrade() { return grade; }
    public com.jallalor.cly.sdk.bean.cly.OilPriceBean getOilCity() { return oilCity; }
    public String getCustomPrice() { return customPrice; }
    public void setType(String type) { this.type = type; }
    public void setGrade(String grade) { this.grade = grade; }
    public void setOilCity(com.jallalor.cly.sdk.bean.cly.OilPriceBean oilCity) { this.oilCity = oilCity; }
    public void setMethod(String method) { this.method = method; }
    public void setCity(String city) { this.city = city; }
    public void setCustomPrice(String customPrice) { this.customPrice = customPrice; }
}
