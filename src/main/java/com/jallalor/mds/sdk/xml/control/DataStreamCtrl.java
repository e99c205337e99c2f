/*
 * Control that ties a data stream id and a function id to a UI data buffer label, on top of
 * CustomCtrl's layout fields.
 */
package com.jallalor.mds.sdk.xml.control;


public class DataStreamCtrl extends CustomCtrl {
    /**
     * ctrlType and iD here take over from CustomCtrl: the overriding setters write these fields,
     * so the base class's ID stays null and its ctrlType stays 0.
     */
    private int ctrlType;
    private String dataStreamID;
    private String functionID;
    private String iD;
    private String uIDataBufferLabel;

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }

    public void setDataStreamID(String dataStreamID) {
        this.dataStreamID = dataStreamID;
    }

    public void setFunctionID(String functionID) {
        this.functionID = functionID;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public void setUIDataBufferLabel(String uIDataBufferLabel) {
        this.uIDataBufferLabel = uIDataBufferLabel;
    }

    public int getCtrlType() {
        return ctrlType;
    }

    public String getDataStreamID() {
        return dataStreamID;
    }

    public String getFunctionID() {
        return functionID;
    }

    public String getID() {
        return iD;
    }

    public String getUIDataBufferLabel() {
        return uIDataBufferLabel;
    }
}
