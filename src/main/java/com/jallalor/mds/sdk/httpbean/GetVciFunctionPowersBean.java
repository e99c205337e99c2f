/*
 * Holds a text result and a field named list that is a single String, not a collection.
 */
package com.jallalor.mds.sdk.httpbean;


public class GetVciFunctionPowersBean {
    private String list;
    private String result;

    public String getList() {
        return list;
    }

    public String getResult() {
        return result;
    }

    public void setList(String list) {
        this.list = list;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
