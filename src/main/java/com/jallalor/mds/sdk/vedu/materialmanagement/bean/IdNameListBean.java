package com.jallalor.mds.sdk.vedu.materialmanagement.bean;

/**
 * Holds result and message strings with one TypePositionDto, an empty class, as data.
 */
public class IdNameListBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * A single object rather than a list, so getData never yields a collection.
     */
    private TypePositionDto data;

    public TypePositionDto getData() {
        return data;
    }

    public void setData(TypePositionDto data) {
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
