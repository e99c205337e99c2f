/*
 * Button control: caption, font, forceClose text and function id, on top of CustomCtrl's size,
 * alignment and enable flag.
 */
package com.jallalor.mds.sdk.xml.control;


public class ButtonCtrl extends CustomCtrl {
    private String caption;
    /**
     * ctrlType and iD are redeclared here, and the accessors below override CustomCtrl's. Values
     * therefore land in these fields and CustomCtrl's own ID and ctrlType stay unset, while reads
     * through a CustomCtrl reference still reach these.
     */
    private int ctrlType;
    private String font;
    private String forceClose;
    private String functionID;
    private String iD;

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setForceClose(String forceClose) {
        this.forceClose = forceClose;
    }

    public void setFunctionID(String functionID) {
        this.functionID = functionID;
    }

    public void setID(String iD) {
        this.iD = iD;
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

    public String getForceClose() {
        return forceClose;
    }

    public String getFunctionID() {
        return functionID;
    }

    public String getID() {
        return iD;
    }
}
