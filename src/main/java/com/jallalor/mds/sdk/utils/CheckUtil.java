package com.jallalor.mds.sdk.utils;

import okhttp3.HttpUrl;

public class CheckUtil {

    /** An http or https URL with a host. */
    public static boolean checkUrl(String url) {
        return url != null && HttpUrl.parse(url) != null;
    }
}
