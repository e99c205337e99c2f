package com.jallalor.common.configurations;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one server setting. While it holds an address ("http://127.0.0.1:8080"), every HTTP request and
 * device socket of the app goes there instead of the host that the code names; the named host travels
 * on in the Host header. It starts from the system property "jallalor.server", and the app's own server
 * switch (HttpURLConfigActivity's saved address) sets it at start.
 */
public final class ServerAddress {

    private static volatile HttpUrl address = parse(System.getProperty("jallalor.server"));

    private ServerAddress() {
    }

    public static void set(String value) {
        address = parse(value);
    }

    public static boolean isSet() {
        return address != null;
    }

    /** The host a socket opens: the setting's host while it is set. */
    public static String host(String host) {
        HttpUrl a = address;
        return a == null ? host : a.host();
    }

    /** The port a socket opens: the setting's port while it is set. */
    public static int port(int port) {
        HttpUrl a = address;
        return a == null ? port : a.port();
    }

    /** The URL a request goes to: scheme, host and port from the setting while it is set. */
    public static String url(String url) {
        HttpUrl a = address, u = url == null ? null : HttpUrl.parse(url);
        return a == null || u == null ? url : redirect(u, a).toString();
    }

    /** Added to every OkHttp client of the app. */
    public static Interceptor interceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl a = address;
                if (a == null) {
                    return chain.proceed(request);
                }
                HttpUrl original = request.url();
                return chain.proceed(request.newBuilder().url(redirect(original, a))
                        .header("Host", original.host()).build());
            }
        };
    }

    private static HttpUrl redirect(HttpUrl url, HttpUrl to) {
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

    private static HttpUrl parse(String value) {
        return value == null || value.trim().isEmpty() ? null : HttpUrl.parse(value.trim());
    }
}
