package com.jallalor.mds.sdk.vedu.upgrademanagement.bean;

/**
 * Holds four strings: a version number, a save path, a version description and a file size.
 */
public class AppSoftware {
    private String versionNum;

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    private String savePath;

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    private String versionDescr;

    public String getVersionDescr() {
        return versionDescr;
    }

    public void setVersionDescr(String versionDescr) {
        this.versionDescr = versionDescr;
    }

    /**
     * Kept as a String, so a caller must parse it before any size arithmetic.
     */
    private String fileSize;

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
