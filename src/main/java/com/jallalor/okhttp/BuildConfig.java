package com.jallalor.okhttp;

public final class BuildConfig {

    public final static boolean DEBUG = false;

    public final static String LIBRARY_PACKAGE_NAME = "com.jallalor.okhttp";

    public final static String BUILD_TYPE = "release";
    //正式
    public final static String API_SERVER_RELEASEURL = "https://app-platform-ssl.alpha-host.example/";
    public final static String API_SERVER_RELEASEURL_4G = "http://p2.gamma-host.example/v1";
    public final static String URL_CBB = "https://cebb-platform.beta-host.example/";

    public final static String API_SERVER_RELEASEURL_LOGIN = "https://careye-web-ssl.alpha-host.example/careye/user/login";

    public final static String API_SERVER_SCAN_URL = "https://qxjjm.beta-host.example";
    public final static String API_SERVER_REPAIR = "https://api-bid-ssl.alpha-host.example/v1/";
    public static final String API_SERVER_VERIFY_PHONE = "https://passport-ssl.alpha-host.example/user/regist/passport";
    public static final String API_SERVER_SCAN_WWZ = "qxjjm.beta-host.example";
    public static final String API_SERVER_PAY_SCAN = "/vip/pay?";
    public static final String API_SERVER_REFUND_PRICE = "https://h5-platform.beta-host.example/service/v1";
    public static final String API_SERVER_REPORT_SCAN = "/report/pay?";
    public static final String API_SERVER_WWZ = "/weiweizhuan/index?";
    public static final String API_SERVER_REPORT_BOUND = "/report/boundCar?";
    public static final String API_SHOP_INTO = "shop-h5.beta-host.example";
    public static final String API_SERVER_MORE_SHARE = "http://alpha-host.example:8080/4s_web/GetKeyServlet/";
    public static final String API_MORE_SHARE = API_SERVER_MORE_SHARE;
    public static final String API_URL_JPUSH = "http://push.gamma-host.example:5567";

    public static final String API_SERVER_SELFREPORT_SHARE = "h5?sn=";
    public static final String API_SERVER_SELFREPORT_SHARE_URL = "http://share.alpha-host.example/report/";
    public static final String API_SERVER_BID = "http://ims.beta-host.example:8080/bid/Service/";
    public static final String API_SERVER_SELF_DIAGNOSIS = "http://ims.beta-host.example:8000/service-diagnose/v1/vin/";
    public static final String API_SERVER_MAINTAIN = "http://api.beta-host.example/v2/";

    public static final String API_UPDATE = "http://alpha-host.example:8080/4s_web/UserVersionServlet/";

    public static final String API_SHARE_CONTENT_STRING_REPALY = "http://share1.alpha-host.example/trip/replayMorePage?id=";//分享地址
    public static final String API_URL_DTC = "http://www.gamma-host.example:8080/codeweb/MessageServlet";

    public final static String WEI_XIN_SMALL_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    public static final String BLUE_TOOTH_SERVER_IP = "a.gamma-host.example";
    public static final String BLUE_TOOTH_SERVER_PORT = "20893";


    public static final String URL_AGREEMENT_USER = "http://upp.beta-host.example/policy/qxjj_user_agreement.html";
    public static final String URL_AGREEMENT_PRICEY = "http://upp.beta-host.example/policy/qxjj_privacy_policy.html";

}
