package com.jallalor.mds.sdk.vedu.testselection.bean;

import java.util.List;

/**
 * Holds result and message strings plus a list of ListLampItem objects; every field begins null.
 */
public class GetListLampItem {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * ListLampItem is an empty class in this package, so each element carries no values.
     */
    private List<ListLampItem> data;

    public List<ListLampItem> getData() {
        return data;
    }

    public void setData(List<ListLampItem> data) {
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
