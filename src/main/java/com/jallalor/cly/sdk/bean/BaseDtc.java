/*
 * Supplies the five fields that FAULTDTC and NORMALDTC share, each with a plain getter and setter,
 * and is Serializable so those subtypes can be serialized too.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class BaseDtc implements Serializable {
    private String ID;
    private String DTCS;
    private String SYSTEM_NAME;
    private String TIME;
    /**
     * An int, so it reads 0 until setType is called, while the four string fields read null until
     * set.
     */
    private int type;
    public String getID() { return ID; }
    public String getDTCS() { return DTCS; }
    public String getSYSTEM_NAME() { return SYSTEM_NAME; }
    public String getTIME() { return TIME; }
    public int getType() { return type; }
    public void setID(String ID) { this.ID = ID; }
    public void setSYSTEM_NAME(String SYSTEM_NAME) { this.SYSTEM_NAME = SYSTEM_NAME; }
    public void setDTCS(String DTCS) { this.DTCS = DTCS; }
    public void setTIME(String TIME) { this.TIME = TIME; }
    public void setType(int type) { this.type = type; }
}
