package com.jallalor.mds.sdk.vedu.upgrademanagement.bean;

/**
 * Holds a result string and one AppSoftware as data; unlike most replies here it has no message
 * field.
 */
public class AppSoftwareEntity {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    private AppSoftware data;

    public AppSoftware getData() {
        return data;
    }

    public void setData(AppSoftware data) {
        this.data = data;
    }
}
