/*
 * Holds the USEDTIME, PARAM and RANKING strings and a list of float SpeedBean samples, all
 * read-only; SpeedTestState carries the same fields plus ID and STATE.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class SpeedTestRecordDetails extends BaseBean {
    private String USEDTIME;
    private String PARAM;
    private List<SpeedBean> SPEEDS;
    private String RANKING;
    public String getUSEDTIME() { return USEDTIME; }
    public String getPARAM() { return PARAM; }
    public List<SpeedBean> getSPEEDS() { return SPEEDS; }
    public String getRANKING() { return RANKING; }
}
