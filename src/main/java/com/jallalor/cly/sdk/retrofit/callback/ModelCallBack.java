package com.jallalor.cly.sdk.retrofit.callback;

/**
 * What a model hands back to its presenter: the parsed result, or the result code and message of a
 * failure ("-9999" for a network error).
 */
public interface ModelCallBack<T> {
    void onSuccess(T t);

    void onErrors(String result, String errMsg);
}
