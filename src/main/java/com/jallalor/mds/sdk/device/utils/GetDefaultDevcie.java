/*
 * Both lookups return the first device whose isdefault equals 1, skipping null entries, or null
 * when the list is null or has no match. The stored variant parses the saved JSON with GsonUtils
 * before the same scan.
 */
package com.jallalor.mds.sdk.device.utils;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.util.List;

/**
 * Picks the user's default VCI (isdefault == 1) from a device list or from the list saved at login.
 */
public class GetDefaultDevcie {
    public static VciDevice getDefualtDevice(List<VciDevice> devices) {
        if (devices != null) {
            for (VciDevice device : devices) {
                if (device != null && device.getIsdefault() == 1) {
                    return device;
                }
            }
        }
        return null;
    }

    public static VciDevice getDefualtDevice(SharedFileUtils sharedFileUtils) {
        String json = sharedFileUtils.getUserBandVciList();
        // A null or empty stored string returns null without parsing.
        return TextUtils.isEmpty(json) ? null : getDefualtDevice(GsonUtils.jsonToArrayList(json, VciDevice.class));
    }
}
