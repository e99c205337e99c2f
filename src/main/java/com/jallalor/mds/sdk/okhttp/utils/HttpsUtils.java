package com.jallalor.mds.sdk.okhttp.utils;

import javax.net.ssl.HostnameVerifier;

public class HttpsUtils {

    /** Accepts every host name (used by the training server client). */
    public static final HostnameVerifier UnSafeHostnameVerifier = (hostname, session) -> true;
}
