/*
 * Reply envelope with a result text, a message text and a list of ShelfAndDeviceEntity entries;
 * all three are null until set.
 */
package com.jallalor.mds.sdk.vedu.devicemanagement.bean;

import java.util.List;

public class ShelfAndDeviceBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Stays null, not an empty list, when never set.
     */
    private List<ShelfAndDeviceEntity> data;

    public List<ShelfAndDeviceEntity> getData() {
        return data;
    }

    public void setData(List<ShelfAndDeviceEntity> data) {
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
