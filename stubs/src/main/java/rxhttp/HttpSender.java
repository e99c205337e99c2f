// Stands in for RxHttp 1.x's HttpSender: holds the OkHttpClient that every RxHttp request is sent on.
package rxhttp;

import com.jallalor.common.configurations.ServerAddress;

import okhttp3.OkHttpClient;

public final class HttpSender {
    private static OkHttpClient client;

    private HttpSender() {
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void init(OkHttpClient okHttpClient, boolean debug) {
        init(okHttpClient);
    }

    /** The client from init, else a default one that carries the app's server setting. */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(ServerAddress.interceptor()).build();
        }
        return client;
    }
}
