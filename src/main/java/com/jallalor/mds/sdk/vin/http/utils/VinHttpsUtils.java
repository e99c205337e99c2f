/*
 * Builds a TLS socket factory and returns it together with the trust manager it was initialised
 * with, so a client can be given both.
 */
package com.jallalor.mds.sdk.vin.http.utils;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** The TLS settings of the SDK's clients: the platform's trusted certificates. */
public class VinHttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams buildSSLParams(Context context) {
        try {
            TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            f.init((KeyStore) null);
            X509TrustManager tm = null;
            // If several X509 managers come back, the last one wins.
            for (TrustManager t : f.getTrustManagers()) {
                if (t instanceof X509TrustManager) tm = (X509TrustManager) t;
            }
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, new TrustManager[]{tm}, null);
            SSLParams p = new SSLParams();
            p.sSLSocketFactory = ctx.getSocketFactory();
            p.trustManager = tm;
            return p;
        } catch (GeneralSecurityException e) {
            // Security provider failures become an unchecked exception, so callers need no
            // try/catch, but a broken setup stops at the first build.
            throw new IllegalStateException(e);
        }
    }
}
