package com.jallalor.mds.sdk.xml.control;


public class Image {
    private String caption;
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
}
