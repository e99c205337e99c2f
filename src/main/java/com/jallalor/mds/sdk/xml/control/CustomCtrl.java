/*
 * Base of the script-screen controls. Subclasses add their own fields, and several redeclare
 * ctrlType and the id with overriding accessors, so what is stored here depends on the subclass.
 */
package com.jallalor.mds.sdk.xml.control;

/** A control of a script screen: its id, type, size, alignment and whether it can be used. */
public class CustomCtrl {
    private String ID;
    private int ctrlType;
    private int width;
    private int height;
    private int align;
    /**
     * The only field with a non-default start: controls are enabled unless setEnable(false) is
     * called, while the rest start at null or 0.
     */
    private boolean enable = true;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getCtrlType() {
        return ctrlType;
    }

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
