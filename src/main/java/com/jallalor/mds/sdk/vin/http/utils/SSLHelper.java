/*
 * Builds SSLContext instances from certificate material bundled in the app's assets: a PKCS12
 * client key store, a BKS trust store and an X.509 certificate file. getSslContext pairs the
 * client key with the bundled trust store and is the one RxHttpRequest uses. The other factories
 * use the client store for both keys and trust, wrap the platform trust manager, or trust only
 * servers whose chain verifies against the bundled certificate. Each factory catches its own
 * exceptions and prints them instead of throwing.
 */
package com.jallalor.mds.sdk.vin.http.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLHelper {

    /**
     * These are asset file names; opening one throws IOException if the file is missing from
     * assets.
     */
    private static final String KEY_STORE_CLIENT_PATH = "client.p12";
    private static final String KEY_STORE_TRUST_PATH = "jbtcloud.truststore";
    private static final String KEY_CRT_CLIENT_PATH = "xxx.crt";

    private static final String KEY_STORE_TRUST_PASSWORD = "KEYSTORE_PASSWORD_PLACEHOLDER";
    private static final String KEY_STORE_PASSWORD = "KEYSTORE_PASSWORD_PLACEHOLDER";
    private static final String KEY_STORE_TYPE_P12 = "PKCS12";
    private static final String KEY_STORE_TYPE_BKS = "bks";

    /**
     * Written by getSslContextByCustomTrustManager's checkServerTrusted: set true after a
     * certificate verifies, and false just before a wrapped failure is rethrown. It is static, so
     * it is shared across every context built here.
     */
    private static boolean isServerTrusted = false;

    /**
     * Loads the trust store and the client key store from assets, builds trust managers from the
     * first and key managers from the second, and initialises a context with both. Any exception
     * in these steps yields null.
     */
    public static SSLContext getSslContext(Context context) {


        SSLContext sslContext = null;
        try {
            KeyStore clientKeyStore = KeyStore.getInstance(KEY_STORE_TYPE_P12);

            KeyStore ks = KeyStore.getInstance(KEY_STORE_TYPE_BKS);

            AssetManager manager = context.getResources().getAssets();
            // Failures loading the trust store are not caught locally, so they abort the whole
            // method and it returns null.
            InputStream inputStreamTrust = manager.open(KEY_STORE_TRUST_PATH);
            try {
                ks.load(inputStreamTrust, KEY_STORE_TRUST_PASSWORD.toCharArray());
            } finally {
                inputStreamTrust.close();
            }
            InputStream inputStreamClientKey = manager.open(KEY_STORE_CLIENT_PATH);

            // Unlike the trust store, a failure loading the client store is only printed, and the
            // method continues with that key store unloaded.
            try {
                clientKeyStore.load(inputStreamClientKey, KEY_STORE_PASSWORD.toCharArray());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStreamClientKey.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The null SecureRandom passed to init below lets the provider choose its default
            // source.
            sslContext = SSLContext.getInstance("SSL");

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // Trust decisions use only the certificates in the bundled BKS store, not the system
            // CAs.
            tmf.init(ks);

            // Android trust manager

            KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");

            // The key manager opens the store with the same password used to load it, so the
            // private key entry must share that password.
            kmf.init(clientKeyStore, KEY_STORE_PASSWORD.toCharArray());

            // Android key manager
            sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        } catch (Exception e) {
            e.printStackTrace();
            sslContext = null;
        }

        return sslContext;
    }

    /**
     * Builds a context with no client key. Its trust manager delegates server checks to the
     * platform default manager, accepts any client chain, and reports no accepted issuers. Returns
     * null on any failure.
     */
    public static SSLContext getSSLTrustAllContext() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            // This cast takes the first manager of the default factory; if that is not an
            // X509TrustManager, the cast throws and the method returns null.
            final X509TrustManager defaultTrustManager = (X509TrustManager) tmf.getTrustManagers()[0];
            sslContext.init(null, new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    defaultTrustManager.checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }
            }}, new SecureRandom());
            return sslContext;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Loads only the client PKCS12 store and passes it to both the trust manager factory and the
     * key manager factory.
     */
    public static SSLContext getSslContextByDefaultTrustManager(Context context) {
        SSLContext sslContext = null;

        try {
            KeyStore clientKeyStore = KeyStore.getInstance(KEY_STORE_TYPE_P12);

            AssetManager manager = context.getResources().getAssets();
            InputStream inputStream = manager.open(KEY_STORE_CLIENT_PATH);

            try {
                clientKeyStore.load(inputStream, KEY_STORE_PASSWORD.toCharArray());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Once this assignment runs, a later exception leaves sslContext set. The caller then
            // receives a context whose init never completed, whereas a failure before this line
            // returns null.
            sslContext = SSLContext.getInstance("TLS");

            TrustManagerFactory trustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            trustManager.init(clientKeyStore);

            KeyManagerFactory keyManager = KeyManagerFactory.getInstance("X509");

            keyManager.init(clientKeyStore, KEY_STORE_PASSWORD.toCharArray());

            sslContext.init(keyManager.getKeyManagers(), trustManager.getTrustManagers(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sslContext;
    }


    /**
     * Parses the bundled certificate file and initialises a TLS context with a single trust
     * manager. That manager accepts a server chain when every certificate in it is currently valid
     * and verifies against that certificate's public key.
     */
    public static SSLContext getSslContextByCustomTrustManager(Context context) {
        SSLContext sslContext = null;

        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            Certificate ca;

            InputStream inputStream = new BufferedInputStream(
                    context.getResources().getAssets().open(KEY_CRT_CLIENT_PATH));
            try {
                // Reads one certificate from the stream; a parse failure ends the method and it
                // returns null.
                ca = cf.generateCertificate(inputStream);
            } finally {
                inputStream.close();
            }

            sslContext = SSLContext.getInstance("TLS");

            // There are no key managers, so this context presents no client certificate.
            sslContext.init(null, new X509TrustManager[]{new X509TrustManager() {

                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    // Only logs here; client chains are not examined.
                    Log.d("SSLHelper", "checkClientTrusted --> authType = " + authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    Log.d("SSLHelper", "checkServerTrusted --> authType = " + authType);

                    X509Certificate[] certificates = chain;
                    // Every certificate in the chain, leaf included, must be signed by the bundled
                    // certificate's key, so a chain whose intermediate is signed by another key
                    // fails. An empty chain completes the loop without any check.
                    for (X509Certificate certificate : certificates) {
                        // check certificates validity
                        certificate.checkValidity();

                        try {
                            // verify's other checked exceptions are wrapped in
                            // CertificateException so the TLS layer treats them as trust failures.
                            // A CertificateException thrown by verify itself passes straight
                            // through without resetting isServerTrusted.
                            certificate.verify(ca.getPublicKey());
                            isServerTrusted = true;
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                            isServerTrusted = false;
                            throw new CertificateException(e);
                        } catch (InvalidKeyException e) {
                            e.printStackTrace();
                            isServerTrusted = false;
                            throw new CertificateException(e);
                        } catch (NoSuchProviderException e) {
                            e.printStackTrace();
                            isServerTrusted = false;
                            throw new CertificateException(e);
                        } catch (SignatureException e) {
                            e.printStackTrace();
                            isServerTrusted = false;
                            throw new CertificateException(e);
                        }
                    }
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    // Advertises no accepted issuers by returning an empty array.
                    return new X509Certificate[0];
                }
            } }, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return sslContext;
    }



}
