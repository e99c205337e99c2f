/*
 * Response to creating a payment, holding message, result, order number, QR code URL and a wxpay
 * string. All five are plain strings that stay null until set, and nothing here checks result
 * before orderNo or qrcodeUrl is read.
 */
package com.jallalor.mds.sdk.vin.bean;


public class RspPayCreate {
    private String message;
    private String orderNo;
    private String qrcodeUrl;
    private String result;
    private String wxpay;

    public String getMessage() {
        return message;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public String getResult() {
        return result;
    }

    public String getWxpay() {
        return wxpay;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setWxpay(String wxpay) {
        this.wxpay = wxpay;
    }
}
