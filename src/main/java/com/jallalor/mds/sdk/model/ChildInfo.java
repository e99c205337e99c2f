/*
 * Holds a caption, an id string and a checked flag for one item.
 */
package com.jallalor.mds.sdk.model;


public class ChildInfo {
    private String strCaption;
    private String strID;
    private boolean bChecked;

    public String getStrCaption() {
        return strCaption;
    }

    public String getStrID() {
        return strID;
    }

    /**
     * isbChecked/setbChecked and isBChecked/setBChecked read and write the same bChecked field, so
     * either spelling sees the other's changes.
     */
    public boolean isbChecked() {
        return bChecked;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public void setbChecked(boolean bChecked) {
        this.bChecked = bChecked;
    }

    public boolean isBChecked() {
        return bChecked;
    }

    public void setBChecked(boolean bChecked) {
        this.bChecked = bChecked;
    }
}
