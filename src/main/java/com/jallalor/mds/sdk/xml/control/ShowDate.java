/*
 * Date control carrying only a caption beyond CustomCtrl's layout fields.
 */
package com.jallalor.mds.sdk.xml.control;


public class ShowDate extends CustomCtrl {
    private String caption;
    /**
     * Redeclared together with iD; values set here never reach CustomCtrl's private fields, though
     * getter calls through the base type still return them.
     */
    private int ctrlType;
    private String iD;

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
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

    public String getID() {
        return iD;
    }
}
