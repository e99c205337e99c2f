/*
 * Holds a path string and a list of menu strings through plain getters and setters, with no
 * validation; a list that was never set comes back as null.
 */
package com.jallalor.mds.sdk.protocol;

import java.util.List;

public class DynamicMenu {
    private String dynamicPath;
    private List<String> dynamicMenus;

    public String getDynamicPath() {
        return dynamicPath;
    }

    public void setDynamicPath(String dynamicPath) {
        this.dynamicPath = dynamicPath;
    }

    public List<String> getDynamicMenus() {
        return dynamicMenus;
    }

    public void setDynamicMenus(List<String> dynamicMenus) {
        this.dynamicMenus = dynamicMenus;
    }
}
