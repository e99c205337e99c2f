package com.jallalor.bid.utils;

import com.jallalor.cly.sdk.constants.Constants;

import java.util.HashMap;

/**
 * App-wide values of the bid screens: client number, web addresses, the last click time, and the
 * texts shown for the server's result codes.
 */
public class Config {
    public static String ClientNUM = "ICAR";
    public static long LastClick = 0;
    public static String CLIENT_SERVER_BASE = "https://app-web.example/client/";
    public static String MDS_SM_QUERY_CLIENT_VERSION_NEW = "MDS_SM_QUERY_CLIENT_VERSION_NEW";
    public static String SERVER_SHOPS_MAIN = "https://shop.example/index?clientno=";
    public static String SERVER_SHOPS_DETAIL = "https://shop.example/detail?clientno=";
    public static String URL_CBB = "";
    public static String CBB_TOKEN = "";

    /** Text to show for a result code, where the app has one. */
    public static HashMap<String, String> setNetReturnToastDtc() {
        HashMap<String, String> map = new HashMap<>();
        map.put(Constants.RESULT_FAILURE_USER, "账号错误");
        map.put(Constants.RESULT_FAILURE_PASSWORD, "密码错误");
        map.put(Constants.RESULT_NODATA, "暂无数据");
        map.put(Constants.RESULT_FAIL_OTHER, "服务器出小差了，请稍后重试");
        map.put(Constants.TOKEN_ERROR_1111, "登录已失效，请重新登录");
        map.put(Constants.TOKEN_ERROR_8002, "签名无效");
        map.put(Constants.TOKEN_FAIL_8999, "版本过期，请更新");
        return map;
    }
}
