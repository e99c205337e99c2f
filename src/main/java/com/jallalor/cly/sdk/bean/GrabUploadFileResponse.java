/*
 * Carries a url string, with a getter but no setter.
 */
package com.jallalor.cly.sdk.bean;

public class GrabUploadFileResponse extends BaseBean {
    private String url;
    public String getUrl() { return url; }
}
