/*
 * Holds shared string constants used as tags, so code that writes a value under one of these keys
 * and later reads it uses the same literal.
 */
package com.jallalor.cbb.utils;

public class CbbConfigs {
    public static final String TAG_CAR_INFO = "car_info";
    public static final String TAG_VEHICLEINFO = "VehicleInfo";
    public static final String TAG_BIND = "bind";
    public static final String TAG_CBB_CARBRANDEN = "carBrandEN";    //汽车品牌英文
    public static final String TAG_CBB_CARCOUNTRYEN = "carCountryEN";        //汽车品牌国家英文
    /**
     * 车系信息
     */
    public static final String TAG_CBB_DEVICE_INFO = "DeviceInfo";

    /**
     * 到开始界面扫描
     */
    public static final String TAG_CBB_GOTO_START_CAN = "start_scan";
}
