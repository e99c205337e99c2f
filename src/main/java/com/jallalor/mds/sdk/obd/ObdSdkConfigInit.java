/*
 * Overwrites shared static Config values with format strings containing %s, method names and
 * platform URLs, and blanks the device serial and build flavor; only Config reads made after init
 * runs see these values.
 */
package com.jallalor.mds.sdk.obd;

import com.jallalor.mds.sdk.common.Config;

public class ObdSdkConfigInit {
    public static void init() {
        Config.AES_PWD = "YOUR_AES_PWD^%s@%s";
        Config.AES_SALT = "YOUR_AES_SALT^%s";
        Config.HMAC_MD5_KEY = "YOUR_HMAC_KEY^%s@%s";
        Config.AES_PARAMETER = "YOUR_AES_IV_16B_";
        Config.METHOD_DIAGNOSE_UPLOAD = "ds.diagnose.upload";
        Config.METHOD_DIAGNOSE_UPLOAD_QUERY = "ds.diagnose.query";
        Config.PLATFORM_URL = "http://platform.example/v2";
        Config.APPLY_TOKEN_PARSE_URL = "http://access-platform.example/api/v1/service";
        Config.APPLY_TOKEN_DEVICE_SN = "";
        Config.buildFlavor = "";
    }
}
