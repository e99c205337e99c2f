/*
 * Data control adding nothing but its own ctrlType and iD, whose accessors override CustomCtrl's.
 */
package com.jallalor.mds.sdk.xml.control;


public class DataCtrl extends CustomCtrl {
    private int ctrlType;
    private String iD;

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public int getCtrlType() {
        return ctrlType;
    }

    public String getID() {
        return iD;
    }
}
