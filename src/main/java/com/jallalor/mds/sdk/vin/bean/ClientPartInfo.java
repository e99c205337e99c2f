/*
 * Holder for one numbered part: an index, a size, a URL and a verify value. Nothing checks these
 * against each other, and index and size are 0 until set.
 */
package com.jallalor.mds.sdk.vin.bean;


public class ClientPartInfo {
    private int index;
    private long size;
    private String url;
    private String verifyValue;

    public int getIndex() {
        return index;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public String getVerifyValue() {
        return verifyValue;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVerifyValue(String verifyValue) {
        this.verifyValue = verifyValue;
    }
}
