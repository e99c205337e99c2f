/*
 * Holds the same USEDTIME, PARAM, RANKING and SPEEDS fields as SpeedTestRecordDetails, plus an ID
 * string and an int STATE, all read-only.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class SpeedTestState extends BaseBean {
    private String ID;
    private String USEDTIME;
    private String PARAM;
    private List<SpeedBean> SPEEDS;
    /**
     * An int, so it reads 0 when the field is never filled.
     */
    private int STATE;
    private String RANKING;
    public String getID() { return ID; }
    public String getUSEDTIME() { return USEDTIME; }
    public String getPARAM() { return PARAM; }
    public List<SpeedBean> getSPEEDS() { return SPEEDS; }
    public int getSTATE() { return STATE; }
    public String getRANKING() { return RANKING; }
}
