package com.jallalor.mds.sdk.vedu.materialmanagement.bean;

import java.util.List;

/**
 * Holds result and message strings and a list of SourceMaterialEntity objects; each field starts
 * null.
 */
public class SourceMaterialListBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returned as stored, the same reference setData received, with no copy or null check.
     */
    private List<SourceMaterialEntity> data;

    public List<SourceMaterialEntity> getData() {
        return data;
    }

    public void setData(List<SourceMaterialEntity> data) {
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
