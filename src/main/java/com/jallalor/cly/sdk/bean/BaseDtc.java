package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class BaseDtc implements Serializable {
    private String ID;
    private String DTCS;
    private String SYSTEM_NAME;
    private String TIME;
    private int type;
    public String getID() { return ID; }
    public String getDTCS() { return DTCS; }
    public String getSYSTEM_NAME() { return SYSTEM_NAME; }
    public String getTIME() { return TIME; }
    public int getType() { return type; }
}
