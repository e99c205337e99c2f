package com.jallalor.mds.sdk.vedu.login.bean;

import java.util.List;

/**
 * Holds a reply of result and message strings and a list of SchoolBean name and id pairs; all
 * fields start null.
 */
public class SchoolListBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * The getter returns this same list, so outside edits to it change the bean's content.
     */
    private List<SchoolBean> data;

    public List<SchoolBean> getData() {
        return data;
    }

    public void setData(List<SchoolBean> data) {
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
