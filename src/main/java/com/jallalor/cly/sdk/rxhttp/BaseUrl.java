/*
 * Holds base addresses for the SDK's back ends as public static fields that callers may reassign
 * at runtime.
 */
package com.jallalor.cly.sdk.rxhttp;

import com.jallalor.mds.sdk.common.Config;

public class BaseUrl {

    //广告更新测试地址
  
    public static String advertiseUpdateDebugUrl = "http://advert-platform.dev.example";
    //广告更新正式地址
    public static String advertiseUpdateUrl = "http://adpt.cloud.example";

    public static String jbtdevUrl = "http://ds-platform.dev.example/v2";

    public static String debugUrl = "http://192.168.0.25:39003";

    public static String liQingDebugUrl = "http://192.168.0.31:33001/v4";

    public static String liBinDebugUrl = "http://192.168.0.20:33001/v2";

    public static String liGuiGangBinDebugUrl = "http://192.168.66.114:33001/v2";

    //平台地址
    public static String PLATFORM_URL = Config.PLATFORM_URL;
}
