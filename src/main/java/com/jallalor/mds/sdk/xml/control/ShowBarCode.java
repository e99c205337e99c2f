package com.jallalor.mds.sdk.xml.control;


public class ShowBarCode {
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
}
