/*
 * Bar code control with a showId string, plus CustomCtrl's layout fields.
 */
package com.jallalor.mds.sdk.xml.control;


public class ShowBarCode extends CustomCtrl {
    /**
     * Kept here together with iD through overriding accessors, so CustomCtrl's own fields stay
     * unset.
     */
    private int ctrlType;
    private String iD;
    private String showId;

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public int getCtrlType() {
        return ctrlType;
    }

    public String getID() {
        return iD;
    }

    public String getShowId() {
        return showId;
    }
}
