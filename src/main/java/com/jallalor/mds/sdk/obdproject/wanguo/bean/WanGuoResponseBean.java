/*
 * Holds a reply's CMD, Serial, Status and Message as strings. This class gives Status no meaning;
 * callers decide what counts as success.
 */
package com.jallalor.mds.sdk.obdproject.wanguo.bean;

public class WanGuoResponseBean {

    private String CMD;
    private String Serial;
    private String Status;
    private String Message;

    public String getCMD() {
        return CMD;
    }

    public void setCMD(String CMD) {
        this.CMD = CMD;
    }

    public String getSerial() {
        return Serial;
    }

    public void setSerial(String Serial) {
        this.Serial = Serial;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
