/*
 * Holds the text settings for one data-stream item (command, calculation type, formula, format,
 * format formula, and the valid byte offset and count), each with a plain getter and setter.
 */
package com.jallalor.mds.sdk.xml.model;


public class DataStreamParam {
    /**
     * Field and accessor names keep the spelling Caculate, so any lookup by name must use it as
     * written.
     */
    private String strCaculateType;
    private String strCommand;
    private String strFormat;
    private String strFormatFormula;
    private String strFormula;
    /**
     * The byte count and offset are strings, not numbers; parsing and range checks are left to the
     * code that reads them.
     */
    private String strValidByteNumber;
    private String strValidByteOffset;

    public String getStrCaculateType() {
        return strCaculateType;
    }

    public String getStrCommand() {
        return strCommand;
    }

    public String getStrFormat() {
        return strFormat;
    }

    public String getStrFormatFormula() {
        return strFormatFormula;
    }

    public String getStrFormula() {
        return strFormula;
    }

    public String getStrValidByteNumber() {
        return strValidByteNumber;
    }

    public String getStrValidByteOffset() {
        return strValidByteOffset;
    }

    public void setStrCaculateType(String strCaculateType) {
        this.strCaculateType = strCaculateType;
    }

    public void setStrCommand(String strCommand) {
        this.strCommand = strCommand;
    }

    public void setStrFormat(String strFormat) {
        this.strFormat = strFormat;
    }

    public void setStrFormatFormula(String strFormatFormula) {
        this.strFormatFormula = strFormatFormula;
    }

    public void setStrFormula(String strFormula) {
        this.strFormula = strFormula;
    }

    public void setStrValidByteNumber(String strValidByteNumber) {
        this.strValidByteNumber = strValidByteNumber;
    }

    public void setStrValidByteOffset(String strValidByteOffset) {
        this.strValidByteOffset = strValidByteOffset;
    }
}
