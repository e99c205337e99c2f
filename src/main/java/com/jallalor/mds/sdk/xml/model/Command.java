/*
 * Holds one command's fields as six strings (buffer offset, command, ID, index, length and
 * reserved), with plain getters and setters and no validation.
 */
package com.jallalor.mds.sdk.xml.model;


public class Command {
    /**
     * Offset, index and length are also kept as text, so whoever reads them must parse them; each
     * is null if never set.
     */
    private String strBufferOffset;
    private String strCommand;
    private String strID;
    private String strIndex;
    private String strLength;
    private String strReserved;

    public String getStrBufferOffset() {
        return strBufferOffset;
    }

    public String getStrCommand() {
        return strCommand;
    }

    public String getStrID() {
        return strID;
    }

    public String getStrIndex() {
        return strIndex;
    }

    public String getStrLength() {
        return strLength;
    }

    public String getStrReserved() {
        return strReserved;
    }

    public void setStrBufferOffset(String strBufferOffset) {
        this.strBufferOffset = strBufferOffset;
    }

    public void setStrCommand(String strCommand) {
        this.strCommand = strCommand;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public void setStrIndex(String strIndex) {
        this.strIndex = strIndex;
    }

    public void setStrLength(String strLength) {
        this.strLength = strLength;
    }

    public void setStrReserved(String strReserved) {
        this.strReserved = strReserved;
    }
}
