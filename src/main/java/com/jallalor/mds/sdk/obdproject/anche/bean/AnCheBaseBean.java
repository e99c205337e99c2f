/*
 * Holds a code string and a message string, both null until set, with plain accessors and no
 * checks.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

public class AnCheBaseBean {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
