/*
 * Pairs an int serviceModule code with its content text, both read-only.
 */
package com.jallalor.cly.sdk.bean.shops;

import java.io.Serializable;

public class ShopFunctionFeature implements Serializable {
    private int serviceModule;
    private String content;
    public int getServiceModule() { return serviceModule; }
    public String getContent() { return content; }
}
