/*
 * Carries data arriving from a web page to the app in one object: message content, phone and SMS
 * values, located and chosen positions, a check record, share content, a report SN and bidding
 * data. Nothing is parsed or checked here. Fields left unset stay null, or false and 0 for the
 * primitives, so a reader must check which fields the sender filled.
 */
package com.jallalor.cly.sdk.bean.h5data;

import com.jallalor.cly.sdk.bean.report.CheckRecord;

public class H5DataInfoResponse {
    /**
     * Accessors are isOldMethod/setOldMethod, so accessor-based mapping exposes this flag as
     * oldMethod.
     */
    private boolean isOldMethod;
    private int tab;
    private String wxopenid;
    private String text;    //消息主体文字
    private String imgUrl;  //消息主体图片的url
    private String phoneNum;    //电话号码
    private String SMSCode; //短信验证码信息
    private String gps; //定位的gps 坐标
    private String address; //定位到的地址
    private String type;
    private String selcity;//选位地址
    private String selcitycode;//选位code
    private String selcitygps;//选位gps

    /**
     * Structured CheckRecord kept alongside the string fields; it is null unless a setter assigned
     * it.
     */
    private CheckRecord checkRecord;

    /**
     * Kept as raw JSON text; any parsing is left to the caller.
     */
    private String responseJsonString;

    private ShareTextDocument webPage;

    private String reportSN;

    /**
     * Bidding data is held as a plain string, not as an object.
     */
    private String biddingData;

    public String getSelcity() {
        return selcity;
    }

    public void setSelcity(String selcity) {
        this.selcity = selcity;
    }

    /**
     * The accessors spell the property selcityCode with a capital C while the field is
     * selcitycode, so accessor-based and field-based mapping use different names.
     */
    public String getSelcityCode() {
        return selcitycode;
    }

    public void setSelcityCode(String selcitycode) {
        this.selcitycode = selcitycode;
    }

    public String getSelcitygps() {
        return selcitygps;
    }

    public void setSelcitygps(String selcitygps) {
        this.selcitygps = selcitygps;
    }

    public String getBiddingData() {
        return biddingData;
    }

    public void setBiddingData(String biddingData) {
        this.biddingData = biddingData;
    }

    public String getReportSN() {
        return reportSN;
    }

    public void setReportSN(String reportSN) {
        this.reportSN = reportSN;
    }

    public ShareTextDocument getWebPage() {
        return webPage;
    }

    public void setWebPage(ShareTextDocument webPage) {
        this.webPage = webPage;
    }

    public CheckRecord getCheckRecord() {
        return checkRecord;
    }

    public void setCheckRecord(CheckRecord checkRecord) {
        this.checkRecord = checkRecord;
    }

    public String getResponseJsonString() {
        return responseJsonString;
    }

    public void setResponseJsonString(String responseJsonString) {
        this.responseJsonString = responseJsonString;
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


    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * type is a free-form string with no allowed set of values enforced here.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
