/*
 * Plain record of one device payment: an sn, a display string for the pay source, a price and a
 * pay time kept as strings, and an integer pay source type.
 */
package com.jallalor.mds.sdk.scan.bean;

public class DeviceIncomeInfo {

    /**
     * Values for paySourceType. The field is a plain int, so its setter accepts any other number
     * too, and an unset instance reads 0, which matches neither constant.
     */
    public static final int PAY_SOURCE_TYPE_MEMBER = 11;
    public static final int PAY_SOURCE_TYPE_SINGLE = 22;

    private String sn;
    private String paySourceTypeStr;
    private String price;
    private String payTimeStr; //"payTimeStr": "2018-08-16 16:33:51"
    private int paySourceType; // 11 年费会员 22 单次支付

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getPaySourceTypeStr() {
        return paySourceTypeStr;
    }

    public void setPaySourceTypeStr(String paySourceTypeStr) {
        this.paySourceTypeStr = paySourceTypeStr;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPayTimeStr() {
        return payTimeStr;
    }

    public void setPayTimeStr(String payTimeStr) {
        this.payTimeStr = payTimeStr;
    }

    public int getPaySourceType() {
        return paySourceType;
    }

    public void setPaySourceType(int paySourceType) {
        this.paySourceType = paySourceType;
    }
}
