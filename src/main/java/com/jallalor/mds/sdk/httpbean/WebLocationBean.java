/*
 * Holds a link URL and a ParamsBean of parameters for it, and both are null until their setters
 * are called.
 */
package com.jallalor.mds.sdk.httpbean;

public class WebLocationBean {

    private String linkUrl;
    private ParamsBean params;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }


}
