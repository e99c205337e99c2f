/*
 * Image-showing control with caption and path text; it matches Image field for field, yet neither
 * class extends the other.
 */
package com.jallalor.mds.sdk.xml.control;


public class ShowImage extends CustomCtrl {
    private String caption;
    /**
     * ctrlType and iD live in this class through overriding accessors, so CustomCtrl's copies stay
     * null and 0.
     */
    private int ctrlType;
    private String iD;
    private String path;

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public void setPath(String path) {
        this.path = path;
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

    public String getPath() {
        return path;
    }
}
