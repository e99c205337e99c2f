package com.jallalor.mds.sdk.vedu.materialmanagement.bean;

/**
 * Holds result and message strings with a single SourceMaterialEntity as data; the list form is
 * SourceMaterialListBean.
 */
public class SourceMaterialBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * SourceMaterialEntity declares no fields, so this object carries no values of its own.
     */
    private SourceMaterialEntity data;

    public SourceMaterialEntity getData() {
        return data;
    }

    public void setData(SourceMaterialEntity data) {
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
