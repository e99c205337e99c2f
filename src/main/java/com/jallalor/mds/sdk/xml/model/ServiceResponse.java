package com.jallalor.mds.sdk.xml.model;


/** Result code and error text of a server answer handed to a script. */
public class ServiceResponse {
    private String resultCode;
    private String errorString;

    public ServiceResponse(String resultCode, String errorString) {
        this.resultCode = resultCode;
        this.errorString = errorString;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getErrorString() {
        return errorString;
    }
}
