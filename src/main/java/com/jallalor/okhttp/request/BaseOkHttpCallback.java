package com.jallalor.okhttp.request;

import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callbacks of an OkHttpRequest; T (taken from the subclass) is the type the body is parsed to,
 * String for the raw text.
 */
public abstract class BaseOkHttpCallback<T> {
    public final Type mType;

    public BaseOkHttpCallback() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]) : Object.class;
    }

    /** Runs before the call; false drops the request. */
    public boolean onRequestBefore(Request request) {
        return true;
    }

    public abstract void onRequestFailure(Request request, IOException e);

    /** Runs on the network thread for every response, before the body is read. */
    public abstract void onRequestComplete(Response response);

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int code, Exception e);

    public abstract void onTokenError(Response response, int code);
}
