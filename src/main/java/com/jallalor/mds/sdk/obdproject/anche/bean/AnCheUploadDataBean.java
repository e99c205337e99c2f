/*
 * Wraps a single AnCheUploadOBDInforBean as its data field, null until set.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

public class AnCheUploadDataBean {
    private AnCheUploadOBDInforBean data;

    public AnCheUploadOBDInforBean getData() {
        return data;
    }

    public void setData(AnCheUploadOBDInforBean data) {
        this.data = data;
    }
}
