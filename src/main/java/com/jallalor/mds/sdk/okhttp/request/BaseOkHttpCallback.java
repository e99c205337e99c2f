package com.jallalor.mds.sdk.okhttp.request;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of OkHttpRequest. mType is the type argument of the subclass: String gets the raw body, any other
 * type the body parsed from JSON. All callbacks except onRequestBefore / onRequestComplete run on the main thread.
 */
public abstract class BaseOkHttpCallback<T> {
    public Type mType;

    public BaseOkHttpCallback() {
        mType = typeArgument(getClass());
    }

    private static Type typeArgument(Class<?> c) {
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType) {
                Type t = ((ParameterizedType) s).getActualTypeArguments()[0];
                if (!(t instanceof java.lang.reflect.TypeVariable)) return t;
            }
        }
        return Object.class;
    }

    /** Before the call (caller's thread); false cancels it. */
    public boolean onRequestBefore(Request request) {
        return true;
    }

    /** A response arrived (OkHttp thread), before it is read. */
    public void onRequestComplete(Response response) {
    }

    public void onSuccess(Response response, T t) {
    }

    public void onError(Response response, int errorCode, Exception e) {
    }

    public void onRequestFailure(Request request, IOException e) {
    }

    public void onTokenError(Response response, int errorCode) {
    }
}
