/*
 * One fault-code entry in which every field, the ids included, is held as a string.
 */
package com.jallalor.cly4g.bean;

/**
 * 故障码列表
 */
public class  TcpDtcListData {

    private String description;
    private String dtcId;
    private String faultCode;
    private String id;
    private String sequence;
    private String time;

    /**
     * Never returns null. A null field and the four-letter text "null" both become the same fixed
     * placeholder, while any other value, including the empty string, passes through unchanged.
     * The null check runs first, so the equals call cannot throw.
     */
    public String getDescription() {
        if(description==null){
            return "未定义";
        }
        if(description.equals("null")){
            return "未定义";
        }
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDtcId() {
        return dtcId;
    }

    public void setDtcId(String dtcId) {
        this.dtcId = dtcId;
    }

    public String getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
