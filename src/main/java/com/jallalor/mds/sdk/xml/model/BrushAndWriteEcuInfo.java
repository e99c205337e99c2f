/*
 * Holds four strings (address, file type, section and type), each behind a plain setter and getter
 * with no parsing. The address stays text, and an unset field reads null.
 */
package com.jallalor.mds.sdk.xml.model;


public class BrushAndWriteEcuInfo {
    private String address;
    private String fileType;
    private String section;
    private String type;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public String getFileType() {
        return fileType;
    }

    public String getSection() {
        return section;
    }

    public String getType() {
        return type;
    }
}
