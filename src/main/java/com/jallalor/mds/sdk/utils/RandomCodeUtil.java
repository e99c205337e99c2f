package com.jallalor.mds.sdk.utils;

import com.jallalor.mds.sdk.vin.RandomUtils;

/** The random string of a token request (16 letters and digits). */
public class RandomCodeUtil {

    public static String getRandomCode() {
        return RandomUtils.randomString(16);
    }
}
