package com.jallalor.mds.sdk.datasave.model;

public class SaveNameModel {
    private String nameMiddle;

    public String getNameMiddle() {
        return nameMiddle;
    }

    public void setNameMiddle(String nameMiddle) {
        this.nameMiddle = nameMiddle;
    }

    private String nameTail;

    public String getNameTail() {
        return nameTail;
    }

    public void setNameTail(String nameTail) {
        this.nameTail = nameTail;
    }

    private String nameHeader;

    public String getNameHeader() {
        return nameHeader;
    }

    public void setNameHeader(String nameHeader) {
        this.nameHeader = nameHeader;
    }

    private String savepath;

    public String getSavepath() {
        return savepath;
    }

    public void setSavepath(String savepath) {
        this.savepath = savepath;
    }
}
