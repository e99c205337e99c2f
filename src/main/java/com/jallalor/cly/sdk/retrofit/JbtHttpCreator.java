/*
 * Builds, once each and on first use, a shared OkHttp client, a Retrofit instance on top of it,
 * and a Retrofit proxy for HttpStore, each held in its own nested holder class so that JVM class
 * initialization creates it lazily. Calling getHttpStore starts the whole chain: HttpStoreHolder
 * needs getRetrofit, and RetrofitHolder needs getOkHttpClient. The client first tries to read two
 * truststores and a client PKCS#12 file from the app assets for TLS. If an asset cannot be opened,
 * it falls back to a client with default TLS. Both variants get the same interceptors and
 * 12-second timeouts.
 */
package com.jallalor.cly.sdk.retrofit;

import com.jallalor.cly.sdk.retrofit.https.HttpsUtils;
import com.jallalor.common.configurations.ConfigKeys;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.configurations.ServerAddress;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class JbtHttpCreator {

    public static OkHttpClient getOkHttpClient() {
        return OkHttpHolder.getOkHttpClientN();
    }

    public static HttpStore getHttpStore() {
        return HttpStoreHolder.REST_SERVICE;
    }

    public static Retrofit getRetrofit() {
        return RetrofitHolder.RETROFIT_CLIENT;
    }

    /**
     * Initializing REST_SERVICE forces RetrofitHolder and then OkHttpHolder to initialize, so the
     * first getHttpStore call builds the client, the Retrofit instance and the proxy in that
     * order.
     */
    private static final class HttpStoreHolder {
        private static final HttpStore REST_SERVICE = getRetrofit().create(HttpStore.class);
    }

    private static final class RetrofitHolder {
        private static final String BASE_URL = "http://192.168.88.121:9001/";

        /**
         * Requests are sent with the shared OkHttp client; JSON bodies are converted with Gson,
         * and service methods may return RxJava2 types.
         */
        private static final Retrofit RETROFIT_CLIENT = new Retrofit.Builder().baseUrl(BASE_URL).client(getOkHttpClient()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    private static final class OkHttpHolder {
        private static final int TIME_OUT = 12;
        /**
         * Read once, when OkHttpHolder is first initialized. If the configured value is not an
         * ArrayList, the cast throws ClassCastException, which surfaces as
         * ExceptionInInitializerError.
         */
        private static final ArrayList<Interceptor> INTERCEPTORS = (ArrayList<Interceptor>) JBT.getConfiguration(ConfigKeys.INTERCEPTOR);

        /**
         * Each call returns a fresh builder, so the fallback path in getOkHttpClientN carries
         * nothing over from a failed first attempt.
         */
        private static OkHttpClient.Builder addInterceptor() {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (INTERCEPTORS != null && !INTERCEPTORS.isEmpty()) {
                for (Interceptor interceptor : INTERCEPTORS) {
                    builder.addInterceptor(interceptor);
                }
            }
            // Configured interceptors run in list order, and the ServerAddress interceptor is
            // added after them even when none are configured.
            return builder.addInterceptor(ServerAddress.interceptor());
        }

        private static OkHttpClient getOkHttpClientN() {
            // The two truststore assets and the client.p12 asset are opened and passed with the
            // keystore password to HttpsUtils. An IOException from opening any asset goes to the
            // catch below.
            try {HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(new InputStream[] { JBT.getApplicationContext().getResources().getAssets().open( "jbt315.truststore" ), JBT.getApplicationContext().getResources().getAssets().open
                            ( "jbtcloud.truststore" ) },
                    JBT.getApplicationContext().getResources().getAssets().open("client.p12"),
                    "<keystore-password>"
                    );
                // Applies the SSL socket factory and trust manager from sslParams, with connect,
                // read and write timeouts of 12 seconds each.
                return addInterceptor().connectTimeout(TIME_OUT, TimeUnit.SECONDS).sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager).readTimeout(TIME_OUT, TimeUnit.SECONDS).writeTimeout(TIME_OUT, TimeUnit.SECONDS).build();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Reached only after an IOException: same interceptors and timeouts, but no custom SSL
            // socket factory.
            return addInterceptor().connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(TIME_OUT, TimeUnit.SECONDS).build();
        }
    }
}
