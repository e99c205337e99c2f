package com.jallalor.mds.sdk.okhttp.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

public class HttpsUtils {

    /** Checks the host name with the platform default verifier (used by the training server client). */
    public static final HostnameVerifier UnSafeHostnameVerifier = (hostname, session) ->
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
}
