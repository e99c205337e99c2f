/*
 * Unchecked exception for a failed HTTP exchange, with a ready-made instance whose message names
 * 404 and 5xx responses.
 */
package com.jallalor.okhttp.exception;

public class HttpException extends RuntimeException {
    public HttpException(String message) {
        super(message);
    }

    public static HttpException NET_ERROR() {
        return new HttpException("network error! http response code is 404 or 5xx!");
    }
}
