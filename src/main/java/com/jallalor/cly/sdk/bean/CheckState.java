/*
 * Holds an int STATE, the LASTCMD and LASTTIME strings, and a list of SystemBean entries, each of
 * which exposes its DTC string as a comma-split list.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class CheckState extends BaseBean {
    private int STATE;
    private String LASTCMD;
    private List<SystemBean> SYSTEMS;
    private String LASTTIME;
    public int getSTATE() { return STATE; }
    public String getLASTCMD() { return LASTCMD; }
    public List<SystemBean> getSYSTEMS() { return SYSTEMS; }
    public String getLASTTIME() { return LASTTIME; }
}
