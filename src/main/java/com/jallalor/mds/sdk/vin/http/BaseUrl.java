/*
 * Holds mutable static base-address strings for HTTP requests. PLATFORM_URL is copied from Config
 * when the class is initialised, and the remaining fields are fixed literal hosts.
 */
package com.jallalor.mds.sdk.vin.http;

import com.jallalor.mds.sdk.common.Config;

public class BaseUrl {

    /**
     * This value is read once at class initialisation, so a later reassignment of
     * Config.PLATFORM_URL does not reach this field.
     */
    public static String PLATFORM_URL = Config.PLATFORM_URL;

    public static String advertiseUpdateDebugUrl = "http://advert-platform.devhost.example";

    public static String advertiseUpdateUrl = "http://adpt.cloudhost.example";

    public static String debugUrl = "http://192.168.0.25:39003";

    public static String jbtdevUrl = "http://ds-platform.devhost.example/v2";

    public static String liBinDebugUrl = "http://192.168.0.20:33001/v2";

    public static String liQingDebugUrl = "http://192.168.0.31:33001/v4";
    public static String liGuiGangBinDebugUrl = "http://192.168.66.114:33001/v2";

}
