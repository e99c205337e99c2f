/*
 * Read-only serializable share content made of title, url, logo and detail strings. With no
 * setters, values arrive only through deserialization or reflection.
 */
package com.jallalor.cly.sdk.bean.h5data;

import java.io.Serializable;

public class ShareTextDocument implements Serializable {
    private String title;
    private String url;
    private String logo;
    private String detail;
    public String getTitle() { return title; }
    public String getUrl() { return url; }
    public String getLogo() { return logo; }
    public String getDetail() { return detail; }
}
