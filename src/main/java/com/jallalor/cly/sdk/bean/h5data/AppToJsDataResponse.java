/*
 * Carries values from the app to a web page's script side: a message, a tab index, text and image
 * content, a phone number, an SMS code and an openid. All members are plain accessors with no
 * checks. Several field names repeat those in H5DataInfoResponse.
 */
package com.jallalor.cly.sdk.bean.h5data;

public class AppToJsDataResponse {
    private String msg;
    /**
     * The boolean field is named isOldMethod but its accessors are isOldMethod/setOldMethod, so
     * accessor-based mapping sees the property as oldMethod.
     */
    private boolean isOldMethod;
    private int tab;
    private String text;
    private String imgUrl;
    private String phoneNum;
    /**
     * Because the getter name begins with two capitals, JavaBeans introspection keeps the property
     * name as SMSCode rather than lowering its first letter.
     */
    private String SMSCode;
    private String wxopenid;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isOldMethod() {
        return isOldMethod;
    }

    public void setOldMethod(boolean oldMethod) {
        isOldMethod = oldMethod;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public String getWxopenid() {
        return wxopenid;
    }

    public void setWxopenid(String wxopenid) {
        this.wxopenid = wxopenid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getSMSCode() {
        return SMSCode;
    }

    public void setSMSCode(String SMSCode) {
        this.SMSCode = SMSCode;
    }
}
