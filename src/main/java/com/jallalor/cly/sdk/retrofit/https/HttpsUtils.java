/*
 * Builds a TLS socket factory together with the trust manager it uses, from certificate streams
 * and a PKCS#12 client key stream. getSslSocketFactory loads the certificates into an empty
 * in-memory key store, turns that store into trust managers, loads the client key into its own
 * store, and starts a TLS context with both. SSLParams carries the factory and the trust manager
 * back as a pair.
 */
package com.jallalor.cly.sdk.retrofit.https;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS set-up from the app's assets: the given certificates are the trusted ones and the PKCS#12
 * file (with its password) is the client key. Any failure is an IOException, after which the
 * callers build their client with the platform's default trust.
 */
public class HttpsUtils {
    /**
     * Both fields are set together by getSslSocketFactory, and the factory checks servers with
     * exactly this trust manager.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream clientKey, String password) throws IOException {
        try {
            KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
            trust.load(null, null);
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            int i = 0;
            // Each stream is closed after reading, even on failure. Aliases run ca0, ca1 and
            // onward, so two certificates never overwrite one another.
            for (InputStream in : certificates) {
                try (InputStream c = in) {
                    trust.setCertificateEntry("ca" + i++, factory.generateCertificate(c));
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trust);
            KeyStore client = KeyStore.getInstance("PKCS12");
            try (InputStream k = clientKey) {
                // The same password opens the key file and its private key; a null password throws
                // here and ends up as an IOException.
                client.load(k, password.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(client, password.toCharArray());
            SSLParams params = new SSLParams();
            params.trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), new javax.net.ssl.TrustManager[]{params.trustManager}, null);
            params.sSLSocketFactory = context.getSocketFactory();
            return params;
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new IOException("TLS set-up failed", e);
        }
    }
}
