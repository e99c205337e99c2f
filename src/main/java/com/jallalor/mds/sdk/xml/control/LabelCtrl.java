/*
 * Text label control holding a caption, a value, a font and the two scrollbar settings, plus
 * CustomCtrl's size, alignment and enable flag.
 */
package com.jallalor.mds.sdk.xml.control;


public class LabelCtrl extends CustomCtrl {
    private String caption;
    /**
     * Redeclared together with iD; the overriding setters and getters use these fields, so
     * CustomCtrl's ID and ctrlType stay at null and 0 for labels.
     */
    private int ctrlType;
    private String font;
    /**
     * The scrollbar settings are Strings, not booleans, so any parsing of their text happens where
     * they are read.
     */
    private String hscrollbar;
    private String iD;
    private String value;
    private String vscrollbar;

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setHscrollbar(String hscrollbar) {
        this.hscrollbar = hscrollbar;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVscrollbar(String vscrollbar) {
        this.vscrollbar = vscrollbar;
    }

    public String getCaption() {
        return caption;
    }

    public int getCtrlType() {
        return ctrlType;
    }

    public String getFont() {
        return font;
    }

    public String getHscrollbar() {
        return hscrollbar;
    }

    public String getID() {
        return iD;
    }

    public String getValue() {
        return value;
    }

    public String getVscrollbar() {
        return vscrollbar;
    }
}
