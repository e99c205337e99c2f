/*
 * Wraps one MoliniUser as data beside a text result; data stays null until set.
 */
package com.jallalor.mds.sdk.httpbean;


public class MoliniLoginBean {
    private MoliniUser data;
    private String result;

    public MoliniUser getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public void setData(MoliniUser data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
