package com.jallalor.mds.sdk.okhttp.utils;


public class HttpsUtils {
    public static String UnSafeHostnameVerifier;


}
