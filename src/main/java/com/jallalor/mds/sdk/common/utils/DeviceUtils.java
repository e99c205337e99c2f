package com.jallalor.mds.sdk.common.utils;


public class DeviceUtils {
    public static String mDSDeviceSn;
    public static String mDeviceId;
    private String defaultDeviceSnNoDefault;
    private String deviceId;
    private String deviceSnCode;

    public String getDefaultDeviceSnNoDefault() {
        return defaultDeviceSnNoDefault;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceSnCode() {
        return deviceSnCode;
    }
}
