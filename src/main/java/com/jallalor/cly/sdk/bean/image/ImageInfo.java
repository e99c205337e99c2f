/*
 * Serializable image entry with a url path and an icon name. Only the url path can be replaced
 * after creation.
 */
package com.jallalor.cly.sdk.bean.image;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    private String urlPath;
    private String iconName;
    public String getUrlPath() { return urlPath; }
    public String getIconName() { return iconName; }
    public void setUrlPath(String urlPath) { this.urlPath = urlPath; }
}
