/*
 * Builds the global OkHttpClient used by RxHttp's HttpSender and installs an RxJava error handler
 * that only logs. Callers take the lazily created singleton and call one of two entry points.
 * initRxHttp builds a client with token, encryption and common-parameter interceptors chosen by
 * the scan flavor. initForCly4g builds a variant with 60-second timeouts, an asset-based TLS
 * context when available, and its own parameter interceptor. Both call HttpSender.init, so the one
 * that runs last decides the client used by later requests.
 */
package com.jallalor.mds.sdk.vin.http;

import com.jallalor.common.configurations.ServerAddress;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.okhttp.utils.JbtOkHttpLogger;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.scanPhone.network.ScanPhoneAesInterceptor;
import com.jallalor.mds.sdk.scanPhone.network.ScanPhoneCommonParamInterceptor;
import com.jallalor.mds.sdk.vin.http.utils.SSLHelper;
import com.jallalor.mds.sdk.vin.http.utils.VinHttpsUtils;
import com.jallalor.mds.sdk.vin.network.interceptor.AesInterceptor;
import com.jallalor.mds.sdk.vin.network.interceptor.CommonParamInterceptor;
import com.jallalor.mds.sdk.vin.network.interceptor.CommonParamInterceptorForCly4g;
import com.jallalor.mds.sdk.vin.network.interceptor.TokenInterceptor;

import io.reactivex.plugins.RxJavaPlugins;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import rxhttp.HttpSender;

public class RxHttpRequest {

    /**
     * Only the Cly4g client uses this value; the standard client takes its timeouts from
     * JbtOkHttp.
     */
    private static final long DEFAULT_TIMEOUT_SECONDS = 60L;

    private static RxHttpRequest mRxHttpRequest;

    /**
     * The instance is created on the first call under the class lock, and the outer null check
     * skips locking once it exists.
     */
    public static RxHttpRequest getInstance() {
        if (null == mRxHttpRequest) {
            synchronized (RxHttpRequest.class) {
                if (null == mRxHttpRequest) {
                    mRxHttpRequest = new RxHttpRequest();
                }
            }
        }
        return mRxHttpRequest;
    }

    /**
     * The RxJava handler is installed before the client is built, so errors with no subscriber to
     * receive them are logged instead of going to the thread's uncaught-exception handler.
     */
    public void initRxHttp(Context context, boolean isDebug) {
        // 全局异常接收
        RxJavaPlugins.setErrorHandler(throwable -> {
            LogUtil.de("LJX", "setErrorHandler=" + throwable);
        });
        initClient(context, isDebug);
    }

    private void initClient(Context context, boolean isDebug) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Applies VinHttpsUtils' TLS parameters when it returns some; a null result leaves
        // OkHttp's default TLS setup.
        VinHttpsUtils.SSLParams sslParams = VinHttpsUtils.buildSSLParams(context);
        if (sslParams != null) {
            builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        }
        builder.readTimeout(JbtOkHttp.READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(JbtOkHttp.WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.connectTimeout(JbtOkHttp.CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        // Interceptors run on the request in the order they are added. The token interceptor runs
        // first, then the flavor-specific encryption and common-parameter pair, and ServerAddress
        // last, so it sees the request after all earlier rewrites.
        builder.addInterceptor(new TokenInterceptor());
        // The IMS_SCAN_PHONE flavor swaps in the scan-phone variants of both interceptors. Any
        // other value, including null, takes the default pair.
        if (TextUtils.equals(ScanConfig.mFlavor, "IMS_SCAN_PHONE")) {
            builder.addInterceptor(new ScanPhoneAesInterceptor());
            builder.addInterceptor(new ScanPhoneCommonParamInterceptor());
        } else {
            builder.addInterceptor(new AesInterceptor());
            builder.addInterceptor(new CommonParamInterceptor());
        }
        builder.addInterceptor(ServerAddress.interceptor());

        OkHttpClient okHttpClient = builder.build();
        HttpSender.init(okHttpClient);
    }

    public void initForCly4g(Context context) {
        // Turns on JbtOkHttp logging unconditionally before the client is built.
        JbtOkHttpLogger.debug(true);
        httpSenderInitForCly4g(context);
    }

    private void httpSenderInitForCly4g(Context context) {
        // 全局异常接收
        RxJavaPlugins.setErrorHandler(throwable -> {
            LogUtil.de("LJX", "setErrorHandler=" + throwable);
        });
        initClientForCly4g(context);
    }
    private void initClientForCly4g(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // A second sslSocketFactory call on the builder overrides the first. The VinHttpsUtils
        // parameters therefore stay in effect only when the SSLHelper context or the platform
        // trust manager is null.
        VinHttpsUtils.SSLParams sslParams = VinHttpsUtils.buildSSLParams(context);
        if (sslParams != null) {
            builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        }
        SSLContext sslContext = SSLHelper.getSslContext(context.getApplicationContext());
        // OkHttp needs an X509TrustManager alongside the socket factory; this one comes from the
        // system defaults.
        X509TrustManager trustManager = platformTrustManager();
        if (sslContext != null && trustManager != null) {
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        }
        builder.readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        // Only the Cly4g parameter interceptor and ServerAddress are added, so no token or
        // encryption interceptor runs on this client.
        builder.addInterceptor(new CommonParamInterceptorForCly4g());
        builder.addInterceptor(ServerAddress.interceptor());

        OkHttpClient okHttpClient = builder.build();
        HttpSender.init(okHttpClient);
    }

    /**
     * Initialises the default TrustManagerFactory with a null KeyStore, which loads the platform's
     * system CA store, and returns the first X509TrustManager it finds. It logs and returns null
     * if the factory fails or none is found.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            LogUtil.de("LJX", "platformTrustManager=" + e);
        }
        return null;
    }
}
