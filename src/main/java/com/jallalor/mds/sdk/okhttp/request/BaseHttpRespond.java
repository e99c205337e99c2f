/*
 * Plain bean Gson fills from a server answer; OkHttpRequest treats a parsed instance whose
 * resultcode is "0012" as a token error rather than success.
 */
package com.jallalor.mds.sdk.okhttp.request;

/** The common answer of the diagnosis servers: resultcode ("0000" = success), message, result. */
public class BaseHttpRespond {
    private String resultcode;
    private String message;
    /**
     * Kept as a string, so a nested JSON object in this field makes Gson parsing fail, which
     * OkHttpRequest reports through onError.
     */
    private String result;

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
