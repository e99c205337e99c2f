/*
 * Generic holder pairing a link URL with a parameter object of any type T; both fields start null
 * until set.
 */
package com.jallalor.bid.utils.js;

public class JsInteractiveData<T> {

    private String linkUrl;

    private T params;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public T getParams() {
        return params;
    }

    public void setParams(T params) {
        this.params = params;
    }
}
