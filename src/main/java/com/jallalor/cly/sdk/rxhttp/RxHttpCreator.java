/*
 * Builds the OkHttpClient that the rxhttp library's HttpSender uses. The holder adds the signing
 * and server-address interceptors, then tries to add mutual TLS from certificate files in the app
 * assets. init must run once JBT returns a usable application context, since the assets are opened
 * through it.
 */
package com.jallalor.cly.sdk.rxhttp;

import com.jallalor.cly.sdk.retrofit.https.HttpsUtils;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.mds.sdk.vin.network.interceptor.CommonParamInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.HttpSender;

public class RxHttpCreator {
    /**
     * A nested holder class whose static builder is created only when init first uses it.
     */
    private final static class OkHttpHolder {
        private final static int TIME_OUT = 30;
        /**
         * The builder is shared, so each call to addInterceptor adds another signing interceptor
         * to it. That interceptor is the com.jallalor.mds.sdk.vin one.
         */
        private final static OkHttpClient.Builder BUILDER = new OkHttpClient.Builder();

        private static OkHttpClient.Builder addInterceptor() {
            // Application interceptors run in the order they are added, so CommonParamInterceptor
            // sees each request before ServerAddress.interceptor() does.
            return BUILDER
                    .addInterceptor(new CommonParamInterceptor())
                    .addInterceptor(ServerAddress.interceptor())
                    ;
        }

        private static OkHttpClient getOkHttpClientN() {
            OkHttpClient.Builder builder = addInterceptor();
            try {
                // The two truststore assets define which server certificates are trusted, and
                // client.p12 supplies the client certificate presented in the TLS handshake.
                HttpsUtils.SSLParams sllParams = HttpsUtils.getSslSocketFactory(
                        new InputStream[]{
                                JBT.getApplicationContext().getResources().getAssets().open("jbt315.truststore"),//引入检测证书
                                JBT.getApplicationContext().getResources().getAssets().open("jbtcloud.truststore")},
                        JBT.getApplicationContext().getResources().getAssets().open("client.p12"),//使用客户端证书
                        "CLIENT_P12_PASSWORD");
                return builder
                        .connectTimeout(TIME_OUT, TimeUnit.SECONDS)//连接超时时间
                        .sslSocketFactory(sllParams.sSLSocketFactory, sllParams.trustManager)//https证书设置
                        .readTimeout(TIME_OUT, TimeUnit.SECONDS)//读取超时
                        .writeTimeout(TIME_OUT, TimeUnit.SECONDS)//写入超时
                        .build();
            } catch (IOException e) {
                // If opening an asset throws IOException, the client below is built without the
                // custom socket factory. It keeps the default TLS settings but the same 30-second
                // timeouts.
                e.printStackTrace();
            }
            return builder
                    .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .build();
        }
    }

    public static void init() {
        // Each call builds a new client from the shared builder and hands it to HttpSender.
        HttpSender.init(OkHttpHolder.getOkHttpClientN());
    }
}
