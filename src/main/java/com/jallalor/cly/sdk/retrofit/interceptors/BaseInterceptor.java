package com.jallalor.cly.sdk.retrofit.interceptors;

import okhttp3.Interceptor;

/** Common base of the SDK's OkHttp interceptors. */
public abstract class BaseInterceptor implements Interceptor {
}
