package com.jallalor.mds.sdk.vedu.testselection.bean;

import java.util.List;

/**
 * Holds result and message strings plus a list of Tools items; each field stays null until set.
 */
public class ToolsBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Tools declares no members, so each element in this list is empty of state.
     */
    private List<Tools> data;

    public List<Tools> getData() {
        return data;
    }

    public void setData(List<Tools> data) {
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
