// Stands in for the copied com.okhttp module's BaseCallback: the callbacks of one OkHttpHelper request; T is the type the reply is parsed to.
package com.okhttp;

import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseCallback<T> {
    final Type mType;

    public BaseCallback() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]) : Object.class;
    }

    public void onRequestBefore(Request request) {
    }

    public abstract void onFailure(Request request, IOException e);

    public void onRequestComplete(Response response) {
    }

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int errorCode, Exception e);
}
