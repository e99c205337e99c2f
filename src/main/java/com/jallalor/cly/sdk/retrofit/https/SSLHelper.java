/*
 * Builds and caches three alternative TLS contexts from app assets. One pairs the client PKCS#12
 * key with trust merged from two BKS truststores. One uses the client PKCS#12 store for both keys
 * and trust. One trusts a single CA certificate and offers no client key. Each context is built on
 * the first call and stored in its own static field. If building fails, the exception is printed,
 * the field stays null, null is returned, and the next call tries again. isServerTrusted records
 * the outcome of the last server check made through the CA-only context.
 */
package com.jallalor.cly.sdk.retrofit.https;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLHelper {

    /**
     * Its certificates are copied into the store loaded from KEY_STORE_TRUST_PATH_COM by
     * getSslContext.
     */
    public static final String KEY_STORE_TRUST_PATH_CN = "jbtcloud.truststore";
    public static final String KEY_STORE_TRUST_PATH_COM = "jbt315.truststore";
    private static final String KEY_STORE_PASSWORD = "<keystore-password>";//密码一样
    private static final String KEY_STORE_TRUST_PASSWORD = "<keystore-password>";
    private static final String KEY_STORE_CLIENT_PATH = "client.p12";
    /**
     * Asset holding the single CA certificate that getSslContextByCustomTrustManager trusts.
     */
    private static final String KEY_CRT_CLIENT_PATH = "xxx.crt";
    private static final String KEY_STORE_TYPE_P12 = "PKCS12";
    private static final String KEY_STORE_TYPE_BKS = "bks";
    private static final String KEY_STORE_TRUST_PATH = "client.truststore";

    /**
     * True after the most recent server check in the CA-only context passed, false after it
     * failed.
     */
    private static boolean isServerTrusted;
    private static SSLContext sslContext = null;
    private static SSLContext defaultTrustSslContext = null;
    private static SSLContext customTrustSslContext = null;

    /**
     * Returns the cached mutual-TLS context, building it on the first successful call; returns
     * null while building keeps failing.
     */
    public static SSLContext getSslContext(Context context) {
        if (sslContext == null) {
            try {
                KeyStore clientKeyStore = KeyStore.getInstance(KEY_STORE_TYPE_P12);
                KeyStore truststoreCOM = KeyStore.getInstance(KEY_STORE_TYPE_BKS);
                KeyStore truststoreCn = KeyStore.getInstance(KEY_STORE_TYPE_BKS);

                InputStream clientP12 = context.getResources().getAssets().open(KEY_STORE_CLIENT_PATH);
                InputStream truststoreComInputStream = context.getResources().getAssets().open(KEY_STORE_TRUST_PATH_COM);
                InputStream truststoreCnInputStream = context.getResources().getAssets().open(KEY_STORE_TRUST_PATH_CN);
                // A load failure is only printed. The store is left unloaded, a later KeyStore
                // call on it throws, and the outer catch leaves sslContext null.
                try {
                    clientKeyStore.load(clientP12, KEY_STORE_PASSWORD.toCharArray());
                    truststoreCOM.load(truststoreComInputStream, KEY_STORE_TRUST_PASSWORD.toCharArray());
                    truststoreCn.load(truststoreCnInputStream, KEY_STORE_TRUST_PASSWORD.toCharArray());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Each stream is closed in its own try block, so a failed close does not skip
                    // the remaining closes.
                    try {
                        clientP12.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        truststoreComInputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        truststoreCnInputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                SSLContext tlsContext = SSLContext.getInstance("TLS");
                TrustManagerFactory tFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Copies each CN certificate into the COM store so that one TrustManagerFactory
                // trusts both sets. For example, CN alias "root" becomes "cn-root", which keeps it
                // from overwriting a COM entry also named "root".
                for (String alias : Collections.list(truststoreCn.aliases())) {
                    truststoreCOM.setCertificateEntry("cn-" + alias, truststoreCn.getCertificate(alias));
                }
                tFactory.init(truststoreCOM);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
                // The key password is taken to be the same as the store password.
                kmf.init(clientKeyStore, KEY_STORE_PASSWORD.toCharArray());
                // A null SecureRandom lets the context use its default randomness source.
                tlsContext.init(kmf.getKeyManagers(), tFactory.getTrustManagers(), null);
                sslContext = tlsContext;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return sslContext;
    }

    /**
     * Same client key as getSslContext, but trust is derived from the client PKCS#12 store itself
     * rather than from the truststores.
     */
    public static SSLContext getSslContextByDefaultTrustManager(Context context) {
        if (defaultTrustSslContext == null) {
            try {
                KeyStore clientKeyStore = KeyStore.getInstance(KEY_STORE_TYPE_P12);
                InputStream clientP12 = context.getResources().getAssets().open(KEY_STORE_CLIENT_PATH);
                try {
                    clientKeyStore.load(clientP12, KEY_STORE_PASSWORD.toCharArray());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        clientP12.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                SSLContext tlsContext = SSLContext.getInstance("TLS");
                TrustManagerFactory tFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tFactory.init(clientKeyStore);

                KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
                kmf.init(clientKeyStore, KEY_STORE_PASSWORD.toCharArray());

                tlsContext.init(kmf.getKeyManagers(), tFactory.getTrustManagers(), null);
                defaultTrustSslContext = tlsContext;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return defaultTrustSslContext;
    }

    public static SSLContext getSslContextByCustomTrustManager(Context context) {
        if (customTrustSslContext == null) {
            try {
                CertificateFactory cFactory = CertificateFactory.getInstance("X.509");
                // The certificate stream is closed in the finally block even if parsing throws.
                InputStream caCrtInputStream = new BufferedInputStream(context.getResources().getAssets().open(KEY_CRT_CLIENT_PATH));
                Certificate ca;
                try {
                    ca = cFactory.generateCertificate(caCrtInputStream);
                } finally {
                    caCrtInputStream.close();
                }
                final X509TrustManager caTrustManager = createCaTrustManager(ca);

                SSLContext tlsContext = SSLContext.getInstance("TLS");
                // Passing null key managers means this context never presents a client
                // certificate.
                tlsContext.init(null, new X509TrustManager[]{new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(java.security.cert.X509Certificate[] x509Certificates, String s) throws CertificateException {
                        // Client certificates are only logged, never rejected.
                        Log.d("SSLHelper", "checkClientTrusted --> authType = " + s);
                    }

                    @Override
                    public void checkServerTrusted(java.security.cert.X509Certificate[] x509Certificates, String s) throws CertificateException {
                        Log.d("SSLHelper", "checkServerTrusted --> authType = " + s);
                        try {
                            // Validation is delegated to the CA-only trust manager, and the
                            // outcome is recorded in isServerTrusted.
                            caTrustManager.checkServerTrusted(x509Certificates, s);
                            isServerTrusted = true;
                        } catch (CertificateException e) {
                            e.printStackTrace();
                            isServerTrusted = false;
                            throw e;
                        } catch (RuntimeException e) {
                            isServerTrusted = false;
                            // A RuntimeException is rethrown as CertificateException, so the
                            // handshake fails the same way as for a rejected chain.
                            throw new CertificateException(e);
                        }
                    }

                    @Override
                    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                        return new java.security.cert.X509Certificate[0];
                    }
                }}, null);
                customTrustSslContext = tlsContext;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return customTrustSslContext;
    }

    /**
     * load(null, null) creates an empty in-memory store, which is required before the CA can be
     * added under the alias "ca". Returns the first X509TrustManager built from that store, or
     * throws IllegalStateException if there is none.
     */
    private static X509TrustManager createCaTrustManager(Certificate ca) throws GeneralSecurityException, IOException {
        KeyStore caKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        caKeyStore.load(null, null);
        caKeyStore.setCertificateEntry("ca", ca);
        TrustManagerFactory caFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        caFactory.init(caKeyStore);
        for (TrustManager tm : caFactory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }
}
