/*
 * Plain holder of a success flag and a data string; nothing is checked, so unset fields read false
 * and null.
 */
package com.jallalor.mds.sdk.scan.bean;

public class RspDsResourceReadTableSystem {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
