package com.jallalor.cly.sdk.exception;

/** No network: the request was not sent. */
public class NetworkErrorException extends Exception {
    public NetworkErrorException(String message) {
        super(message);
    }
}
