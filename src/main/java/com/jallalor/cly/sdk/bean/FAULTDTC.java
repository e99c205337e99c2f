package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class FAULTDTC implements Serializable {
    private int type;
    private String DTCS;
    private String ID;
    private String SYSTEM_NAME;
    private String TIME;
    public int getType() { return type; }
    public String getDTCS() { return DTCS; }
    public String getID() { return ID; }
    public String getSYSTEM_NAME() { return SYSTEM_NAME; }
    public String getTIME() { return TIME; }
}
