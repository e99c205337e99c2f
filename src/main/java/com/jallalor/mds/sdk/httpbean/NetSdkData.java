package com.jallalor.mds.sdk.httpbean;


public class NetSdkData {
    private String description;
    private String filesize;
    private String pcbversionnum;
    private String url;
    private String versionnum;

    public String getDescription() {
        return description;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getPcbversionnum() {
        return pcbversionnum;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionnum() {
        return versionnum;
    }
}
