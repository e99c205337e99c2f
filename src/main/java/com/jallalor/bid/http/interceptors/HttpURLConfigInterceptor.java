/*
 * Passes each request down the OkHttp chain unchanged and returns the downstream response exactly
 * as received.
 */
package com.jallalor.bid.http.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpURLConfigInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request);
    }
}
