/*
 * Serializable name-and-url pair; the class never assigns either field, so a new instance returns
 * null from both getters.
 */
package com.jallalor.cly.sdk.bean.insurance;

import java.io.Serializable;

public class ElectronicsPolicyBean implements Serializable {
    private String name;
    private String url;
    public String getName() { return name; }
    public String getUrl() { return url; }
}
