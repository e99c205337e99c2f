package com.jallalor.mds.sdk.vedu.login.bean;

/**
 * Wraps a login reply: result and message strings plus one LoginDataBean carrying the user and
 * token fields.
 */
public class VeDuLoginBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null when never set, so reading tokens through getData needs a null check first.
     */
    private LoginDataBean data;

    public LoginDataBean getData() {
        return data;
    }

    public void setData(LoginDataBean data) {
        this.data = data;
    }
}
