/*
 * Holds one result string behind a plain getter and setter.
 */
package com.jallalor.mds.sdk.ecubrush.bean;

public class BrushFileBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
