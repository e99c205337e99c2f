package com.jallalor.mds.sdk.vedu.http;

import android.text.TextUtils;

import com.jallalor.mds.sdk.bid.CbbInterceptorUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the training platform's login token (token type + access token, once logged in) as the Authorization header of every request.
 */
public class VeDuTokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = CbbInterceptorUtils.getVeDuToken();
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header("Authorization", token).build();
        }
        return chain.proceed(request);
    }
}
