/*
 * Plain holder of one firmware image's description, with every value kept as text, set and read
 * through accessors with no checks.
 */
package com.jallalor.mds.sdk.download.vci;


public class BinInfo {
    private String aPPBINVer;
    private String bINType;
    private String description;
    /**
     * Holds the length as text, not as a number.
     */
    private String fileLength;
    private String pCBVer;
    private String sDKBINVer;
    /**
     * DownloadVciBinInfo uses this value as the local path the image is written to and checked at;
     * an image with no value here is not downloaded.
     */
    private String uRLVer;
    /**
     * Has a setter and a getter but no role in DownloadVciBinInfo, which takes the file name from
     * the URLVer path.
     */
    private String fileName;

    public String getAPPBINVer() {
        return aPPBINVer;
    }

    public String getBINType() {
        return bINType;
    }

    public String getDescription() {
        return description;
    }

    public String getFileLength() {
        return fileLength;
    }

    public String getPCBVer() {
        return pCBVer;
    }

    public String getSDKBINVer() {
        return sDKBINVer;
    }

    public String getURLVer() {
        return uRLVer;
    }

    public void setAPPBINVer(String aPPBINVer) {
        this.aPPBINVer = aPPBINVer;
    }

    public void setBINType(String bINType) {
        this.bINType = bINType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPCBVer(String pCBVer) {
        this.pCBVer = pCBVer;
    }

    public void setSDKBINVer(String sDKBINVer) {
        this.sDKBINVer = sDKBINVer;
    }

    public void setURLVer(String uRLVer) {
        this.uRLVer = uRLVer;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileLength(String fileLength) {
        this.fileLength = fileLength;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * DownloadVciBinInfo downloads from this URL and also uses it as the tag under which the
     * image's progress is stored and matched.
     */
    private String downloadurl;

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }
}
