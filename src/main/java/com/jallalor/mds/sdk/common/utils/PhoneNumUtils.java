package com.jallalor.mds.sdk.common.utils;

/** Mainland mobile numbers: 11 digits starting with 1. */
public class PhoneNumUtils {

    public static boolean isMobilePhone(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    public static boolean isMobilePhoneNew(String s) {
        return s != null && s.matches("1\\d{10}");
    }
}
