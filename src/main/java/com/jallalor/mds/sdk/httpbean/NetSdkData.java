/*
 * Holds five text values about one SDK package. Each getter returns exactly what its setter
 * stored, with no parsing or checks, and every field is null until it is set.
 */
package com.jallalor.mds.sdk.httpbean;


public class NetSdkData {
    private String description;
    /**
     * filesize and the version numbers are kept as strings, so any number conversion or comparison
     * is the caller's job.
     */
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setPcbversionnum(String pcbversionnum) {
        this.pcbversionnum = pcbversionnum;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionnum(String versionnum) {
        this.versionnum = versionnum;
    }
}
