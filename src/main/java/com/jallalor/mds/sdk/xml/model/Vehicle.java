/*
 * Holds one vehicle-list entry as plain fields with paired getters and setters and no checks;
 * every field reads null until set.
 */
package com.jallalor.mds.sdk.xml.model;

/** The common part of a vehicle-list entry: caption (with its string table), name, icon, program path, special mark. */
public class Vehicle {
    private String caption;
    /**
     * Set apart from caption; nothing here fills one from the other or keeps them in step.
     */
    private StrTable captionStrTable;
    private String name;
    private String icon;
    private String path;
    private String special;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public StrTable getCaptionStrTable() {
        return captionStrTable;
    }

    public void setCaptionStrTable(StrTable captionStrTable) {
        this.captionStrTable = captionStrTable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Spelled getspecial and setspecial with a lowercase s, so code that looks for the usual
     * getSpecial name will not find them.
     */
    public String getspecial() {
        return special;
    }

    public void setspecial(String special) {
        this.special = special;
    }
}
