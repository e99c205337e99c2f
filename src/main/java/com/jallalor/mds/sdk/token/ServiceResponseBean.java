package com.jallalor.mds.sdk.token;

/** Answer of the token service: result code, message and the token data as JSON text. */
public class ServiceResponseBean {
    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
