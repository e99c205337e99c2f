/*
 * Holds one scan-menu entry as seven plain string fields, each with a getter and setter and no
 * parsing, checks or defaults, so every field reads null until its setter has run.
 */
package com.jallalor.mds.sdk.xml.model;


public class MainScanMenu {
    private String caption;
    private String function;
    private String hjgFlag;
    private String id;
    private String menuId;
    private String sid;
    /**
     * captionId is set and read on its own; nothing here derives it from caption or keeps the two
     * in step.
     */
    private String captionId;

    public String getCaption() {
        return caption;
    }

    public String getFunction() {
        return function;
    }

    public String getHjgFlag() {
        return hjgFlag;
    }

    public String getId() {
        return id;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getSid() {
        return sid;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCaptionId(String captionId) {
        this.captionId = captionId;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setHjgFlag(String hjgFlag) {
        this.hjgFlag = hjgFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCaptionId() {
        return captionId;
    }
}
