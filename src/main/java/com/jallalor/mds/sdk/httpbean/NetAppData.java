/*
 * Holds one app package entry: description, file size, minimum SDK version, download URL and
 * version number, all kept as text.
 */
package com.jallalor.mds.sdk.httpbean;


public class NetAppData {
    private String description;
    /**
     * filesize and the version fields are strings, so numeric checks must parse them, and parseInt
     * on an empty or non-numeric value throws.
     */
    private String filesize;
    private String minsdkversionnum;
    private String url;
    private String versionnum;

    public String getDescription() {
        return description;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getMinsdkversionnum() {
        return minsdkversionnum;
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

    public void setMinsdkversionnum(String minsdkversionnum) {
        this.minsdkversionnum = minsdkversionnum;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionnum(String versionnum) {
        this.versionnum = versionnum;
    }
}
