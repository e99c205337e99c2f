/*
 * Wraps one LoginIMSBean as data beside a text result; data is null until set.
 */
package com.jallalor.mds.sdk.httpbean;


public class LoginIMSBeans {
    private LoginIMSBean data;
    private String result;

    public LoginIMSBean getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public void setData(LoginIMSBean data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
