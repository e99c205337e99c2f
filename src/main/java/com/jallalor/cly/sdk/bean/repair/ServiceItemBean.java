/*
 * Describes one service item by title, type, name and image string, all read-only through getters.
 */
package com.jallalor.cly.sdk.bean.repair;

import java.io.Serializable;

public class ServiceItemBean implements Serializable {
    private String title;
    private String type;
    private String name;
    private String image;
    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getName() { return name; }
    public String getImage() { return image; }
}
