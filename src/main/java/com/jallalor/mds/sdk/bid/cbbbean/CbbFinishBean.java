/*
 * Mutable value object for one finished item: a text, a system count held as a string, and two
 * integer type codes, all set through the constructor and changeable with setters.
 */
package com.jallalor.mds.sdk.bid.cbbbean;

public class CbbFinishBean {
    private String text;
    /**
     * Held as text, so any arithmetic needs the caller to parse it first.
     */
    private String systemCount;
    private int systemType;
    private int itemType;

    public CbbFinishBean(String text, String systemCount, int systemType,int itemType) {
        this.text = text;
        this.systemCount = systemCount;
        this.systemType = systemType;
        this.itemType = itemType;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public String getSystemCount() {
        return systemCount;
    }

    public void setSystemCount(String systemCount) {
        this.systemCount = systemCount;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The label printed is "FinishBean", not the class name; the string fields are quoted and the
     * int codes are not.
     */
    @Override
    public String toString() {
        return "FinishBean{" +
                "text='" + text + '\'' +
                ", systemCount='" + systemCount + '\'' +
                ", systemType=" + systemType +
                ", itemType=" + itemType +
                '}';
    }
}
