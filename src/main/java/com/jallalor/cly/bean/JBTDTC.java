package com.jallalor.cly.bean;

import java.io.Serializable;

public class JBTDTC implements Serializable {
    private String DTCS;
    private String ID;
    private String SYSTEM_NAME;
    private String TIME;
    private String type;
    public String getDTCS() { return DTCS; }
    public String getID() { return ID; }
    public String getSYSTEM_NAME() { return SYSTEM_NAME; }
    public String getTIME() { return TIME; }
    public String getType() { return type; }
}
