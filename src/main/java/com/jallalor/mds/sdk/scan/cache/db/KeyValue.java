package com.jallalor.mds.sdk.scan.cache.db;

public class KeyValue {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
