/*
 * Catalogue of bridge actions: each constant ties a numeric request code and a request URL path to
 * a response path and a description. stateToObj finds a constant by code or by request URL with a
 * linear scan in declaration order, and returns JS_UN_KNOWN when nothing matches. The fields have
 * public setters, so changing one alters that constant for every user in the process.
 */
package com.jallalor.bid.utils.js;

public enum  JsLinkUrlParams {

    /**
     * Several login entries reply on the same responseUrl /jsMethod/jsToken, so a response path
     * alone does not identify the request.
     */
    JS_LOGIN_AGAIN(10002,"/appMethod/appLoginAgain","/jsMethod/jsToken","重新获取token"),
    JS_APP_LOGIN(10003,"/appMethod/appLogin","/jsMethod/jsToken","原生登录"),
    JS_RE_LOGIN(10004,"/appMethod/appRegLogin","/jsMethod/jsToken","后台登录，不进行跳转页面"),
    JS_SEND_VERY_CODE(10005,"/appMethod/appLoginSNScode","/jsMethod/jsLoginSNScode","发送验证码"),

    JS_REGISTER(10001, "/regLogin", "/jsMethod/jsToken", "注册登录"),

    /**
     * Lookup by requestUrl is exact, so these page paths must match the text the page sends,
     * including the leading slash.
     */
    JS_MAINTAIN(20001, "/maintenance", "", "保养服务"),
    JS_WASH(20002, "/wash", "", "\u6d17\u2ecb\u670d\u52a1"),
    JS_METAL(20003, "/metal", "", "\u94a3\u2fa6\u55b7\u6f06"),
    JS_BIDDING(20004, "/bidding", "", "竞价服务"),
    JS_THE_PRICE(20005, "/thePricing", "", "定价服务"),
    JS_GOLD_LIST(20006, "/goldStore", "", "\u2fa6\u7c89\u5e97\u5217\u8868"),
    JS_GOLD_STORE(20007, "/goldStoreDetails", "", "\u2fa6\u7c89\u5e97\u8be6\u60c5"),
    JS_GOLD_TECH(20008, "/goldTech", "", "\u2fa6\u7c89\u6280\u5e08"),
    JS_AI_DETECTION(20009, "/aiDetection", "", "智能检测"),
    JS_MAINTAIN_MGR(20011, "/maintenanceMgr", "", "保养管理"),
    JS_MALL(20012, "/mall", "", "商城"),
    JS_HOME(20013, "/home", "", "\u2fb8\u2eda"),
    JS_CAR_EYE(20014, "/careye", "", "\u2ecb\u2fa5\u773c"),
    JS_PUSH_BID(20015, "/releasebid", "", "发布"),
    JS_MINE(20016, "/me", "", "我的"),


    JS_SPEED_TEST(30001, "/speedTest", "", "加速测试"),
    JS_VEHICLE_MGR(30003, "/vehicleMgr", "", "\u2ecb\u8f86\u5217\u8868\u7ba1\u7406"),
    JS_REPORT_LIST(30002, "/detectionReport", "", "检测报告列表"),
    JS_ADD_CAR(30004, "/appMethod/appAddCar", "/jsMethod/jsCarList", "添加车辆"),
    JS_APP_VIP_PAY_DONE(30005, "/appMethod/appVipPayDoneExit", "", "VIP支付完成"),
    JS_LOAD_CARL(30006, "/appMethod/appLoadCarList", "/jsMethod/jsCarList", "车辆加载"),

    JS_OPEN_REPORT(30007, "/appMethod/appReportDetailOpen", "", "打开检测报告"),
    JS_CLOSE_REPORT(30008, "/appMethod/appReportDetailClose", "", "关闭检测报告"),

    JS_CLOSE_PAGE(30009, "/close", "", "\u5173\u95ed\u5f53\u524d\u2eda\u2faf"),

    JS_APP_INFO(40001, "/appMethod/appInfo", "/jsMethod/jsAppInfo", "APP信息"),
    JS_APP_INFO_2(400017, "/appMethod/appInfo2", "/jsMethod/jsAppInfo", "APP信息特殊情况，关闭登录"),

    JS_EXIT_PAGE(40002, "/appMethod/appExitPages", "", "退出"),



    JS_NAV(40003, "/trafficNav", "", "路况导航"),
    JS_TEL(40004, "/appMethod/appTel", "", "电话拨打"),
    JS_SHARE(40005, "/appMethod/appShare", "", "分享"),
    JS_CAMERA_BANK_CAR(40006, "/appMethod/appCameraBankCard", "/jsMethod/jsBankCard", "银行卡识别"),
    JS_CAMERA_ID_CARD(40007, "/appMethod/appCameraIdcard", "/jsMethod/jsIdCard", "身份证识别"),
    JS_CAMERA(40008, "/appMethod/appCamera", "", "拍照或选择图片"),
    /**
     * These three requestUrl values are URL fragments rather than paths; platformapi/startApp is
     * the same text that JsCallAndroidUtils searches for in navigations.
     */
    JS_WEB_PAY(40009, "platformapi/startApp", "", "支付起调"),
    JS_WEI_XIN_PAY(40010, "weixin://wap/pay", "", "支付起调"),
    JX_WX_PAY(400011, "https://wx.tenpay.com", "", "微信支付起调"),

    JS_GO_BACK(400012, "/jsMethod/jsGoback", "", "返回上一个页面"),


    JS_WX_OpenID(400013, "/appMethod/appWxOpenID", "/jsMethod/jsWxOpenID", "打开微信openId"),

     JS_SKIP_EXIT_REPORT(400014, "/appMethod/appSkipReportListExit", "", "打开检测报告列表"),

    JS_NAV_H5(400015, "/appMethod/appNav", "", "打开地图导航"),


    JS_WX_GET_OpenID_SUCCESS(400016, "/jsMethod/jsWxOpenID", "/jsMethod/jsWxOpenID", "打开微信openId"),

    JS_REPORT_BIDDING(400018, "/appMethod/appBidding", "", "打开发起竞价"),


    JS_REPORT_BIDDING_DETAIL(400019, "/biddetails", "", "打开发起竞价"),

    JS_LOCATION(400020, "/appMethod/appLocation", "/jsMethod/jsLocationInfo", "获取手机位置信息"),


    JS_LOCATION_FROM_H5(400021, "/appMethod/appUpdateCityInfo", "", "H5选择地址后更新APP地址"),



    JS_GET_REPORT_DETAIL(500001, "/getReportDetail", "", "获取检测报告详情"),
    JS_TO_H5_TOKEN(500002, "/appReturnToken", "", "就方法传递H5token数据"),


    /**
     * Fallback that both lookups return for an unmatched code or URL.
     */
    JS_UN_KNOWN(-99999, "", "", "未定义JS");



    /**
     * Set once by the constructor, but also writable through the setters below.
     */
    private int requestCode;
    private String requestUrl;
    private String responseUrl;
    private String dec;

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Setters write into the shared constant, not a copy, so a changed requestCode or requestUrl
     * changes what stateToObj finds.
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getResponseUrl() {
        return responseUrl;
    }

    public void setResponseUrl(String responseUrl) {
        this.responseUrl = responseUrl;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    /**
     * Enum constructors are implicitly private; only the constant list above calls this one.
     */
    JsLinkUrlParams(int requestCode, String requestUrl, String responseUrl, String dec){
        this.requestCode = requestCode;
        this.requestUrl = requestUrl;
        this.responseUrl = responseUrl;
        this.dec = dec;
    }

    /**
     * 根据code 获取 JsLinkUrlParams 对象
     * @param type
     * @return
     */
    public JsLinkUrlParams stateToObj(int type) {
        // This is an instance method, so it is called through any constant. For example,
        // JS_UN_KNOWN.stateToObj(30004) returns JS_ADD_CAR and stateToObj(99) returns JS_UN_KNOWN.
        // values() builds a fresh array on each call in the loop.
        for (int index = 0; index < values().length; index++) {
            if (type == values()[index].getRequestCode()) {
                return values()[index];
            }
        }
        return JS_UN_KNOWN;
    }

    /**
     * 根据url 获取JsLinkUrlParams枚举
     * @param requestUrl
     * @return
     */
    public JsLinkUrlParams stateToObj(String requestUrl) {
        // requestUrl must not be null, since it is the receiver of equals. The match is exact and
        // case-sensitive: /mall gives JS_MALL, but /Mall gives JS_UN_KNOWN.
        for (int index = 0; index < values().length; index++) {
            if (requestUrl.equals(values()[index].getRequestUrl())) {
                return values()[index];
            }
        }
        return JS_UN_KNOWN;
    }


}
