package com.jallalor.mds.sdk.scan.bean;

public class VersionTable {
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
