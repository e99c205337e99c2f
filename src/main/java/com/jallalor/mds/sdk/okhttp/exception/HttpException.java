package com.jallalor.mds.sdk.okhttp.exception;

/** A request that did not reach the server. */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public static HttpException NET_ERROR() {
        return new HttpException("network error");
    }
}
