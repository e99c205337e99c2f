package com.jallalor.mds.sdk.isuzuj3;

public class IsuzuJ3RecordInfo {
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
