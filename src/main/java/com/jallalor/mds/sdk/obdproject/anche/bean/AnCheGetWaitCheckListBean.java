/*
 * Holds a reply's code and message strings and a list of CheckListDataBean entries. The setter
 * keeps the caller's list itself, and every field is null until set.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

import java.util.List;

public class AnCheGetWaitCheckListBean {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private List<CheckListDataBean> data;

    public List<CheckListDataBean> getData() {
        return data;
    }

    public void setData(List<CheckListDataBean> data) {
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
