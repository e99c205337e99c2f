package com.jallalor.mds.sdk.vedu.materialmanagement.bean;

import java.util.List;

/**
 * Holds result and message strings and a list of MaterialBean, a class that declares no fields.
 */
public class MaterialListBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * setData keeps the given reference; passing null returns the field to its starting state.
     */
    private List<MaterialBean> data;

    public List<MaterialBean> getData() {
        return data;
    }

    public void setData(List<MaterialBean> data) {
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
