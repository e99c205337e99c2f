package com.jallalor.mds.sdk.common.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.provider.Settings;

import com.jallalor.mds.sdk.dbutils.x;

/** The device ids sent to the servers: the SN set at initialisation, else the Android id of this phone. */
public class DeviceUtils {
    public static String mDeviceId;
    public static String mDSDeviceSn;

    /** The SN given at initialisation, or the Android id. */
    public static String getDeviceId() {
        return isEmpty(mDeviceId) ? androidId() : mDeviceId;
    }

    /** The scan tool's SN (IMS_SCAN flavours), else the device id. */
    public static String getDeviceSnCode() {
        return isEmpty(mDSDeviceSn) ? getDeviceId() : mDSDeviceSn;
    }

    /** The SN given at initialisation, empty when none was given. */
    public static String getDefaultDeviceSnNoDefault() {
        return isEmpty(mDeviceId) ? "" : mDeviceId;
    }

    @SuppressLint("HardwareIds")
    private static String androidId() {
        Application app = x.app();
        String id = app == null ? null : Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
