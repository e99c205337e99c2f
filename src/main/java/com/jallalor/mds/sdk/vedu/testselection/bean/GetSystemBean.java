package com.jallalor.mds.sdk.vedu.testselection.bean;

import java.util.List;

/**
 * Holds result and message strings and a list of GetSystem, an empty class; fields start null.
 */
public class GetSystemBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * setData stores the caller's list directly rather than copying it.
     */
    private List<GetSystem> data;

    public List<GetSystem> getData() {
        return data;
    }

    public void setData(List<GetSystem> data) {
        this.data = data;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
