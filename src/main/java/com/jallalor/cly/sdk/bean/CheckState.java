package com.jallalor.cly.sdk.bean;

public class CheckState extends BaseBean {
    private int STATE;
    private String LASTCMD;
    private String SYSTEMS;
    private String LASTTIME;
    public int getSTATE() { return STATE; }
    public String getLASTCMD() { return LASTCMD; }
    public String getSYSTEMS() { return SYSTEMS; }
    public String getLASTTIME() { return LASTTIME; }
}
