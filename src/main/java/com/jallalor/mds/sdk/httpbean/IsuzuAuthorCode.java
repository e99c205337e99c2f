/*
 * Holds only a text result, which is null until setResult runs.
 */
package com.jallalor.mds.sdk.httpbean;


public class IsuzuAuthorCode {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
