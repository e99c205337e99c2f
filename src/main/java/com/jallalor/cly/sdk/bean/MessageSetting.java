package com.jallalor.cly.sdk.bean;

public class MessageSetting extends BaseBean {
    private String TRUBOSWITCH;
    private String FIREUPSWITCH;
    private String FIREDOWNSWICH;
    private String ACCIDENTSWITCH;
    private String TRANSSWITCH;
    private String VIBRATIONSWITCH;
    private String VIBRATIONLEVEL;
    public String getTRUBOSWITCH() { return TRUBOSWITCH; }
    public String getFIREUPSWITCH() { return FIREUPSWITCH; }
    public String getFIREDOWNSWICH() { return FIREDOWNSWICH; }
    public String getACCIDENTSWITCH() { return ACCIDENTSWITCH; }
    public String getTRANSSWITCH() { return TRANSSWITCH; }
    public String getVIBRATIONSWITCH() { return VIBRATIONSWITCH; }
    public String getVIBRATIONLEVEL() { return VIBRATIONLEVEL; }
}
