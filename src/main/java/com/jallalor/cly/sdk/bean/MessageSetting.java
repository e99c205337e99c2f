/*
 * Holds seven string settings, six of which have setters; TRUBOSWITCH can only be read here. Every
 * value is text, so how the strings encode a switch or a level is decided outside this class.
 */
package com.jallalor.cly.sdk.bean;

public class MessageSetting extends BaseBean {
    private String TRUBOSWITCH;
    private String FIREUPSWITCH;
    private String FIREDOWNSWICH;
    private String ACCIDENTSWITCH;
    private String TRANSSWITCH;
    private String VIBRATIONSWITCH;
    /**
     * A string like the switches, so a numeric level must be parsed by whoever reads it.
     */
    private String VIBRATIONLEVEL;
    public String getTRUBOSWITCH() { return TRUBOSWITCH; }
    public String getFIREUPSWITCH() { return FIREUPSWITCH; }
    public String getFIREDOWNSWICH() { return FIREDOWNSWICH; }
    public String getACCIDENTSWITCH() { return ACCIDENTSWITCH; }
    public String getTRANSSWITCH() { return TRANSSWITCH; }
    public String getVIBRATIONSWITCH() { return VIBRATIONSWITCH; }
    public String getVIBRATIONLEVEL() { return VIBRATIONLEVEL; }
    /**
     * Each setter stores the string as given, with no checks, so null or any text is accepted.
     */
    public void setFIREUPSWITCH(String FIREUPSWITCH) { this.FIREUPSWITCH = FIREUPSWITCH; }
    public void setFIREDOWNSWICH(String FIREDOWNSWICH) { this.FIREDOWNSWICH = FIREDOWNSWICH; }
    public void setACCIDENTSWITCH(String ACCIDENTSWITCH) { this.ACCIDENTSWITCH = ACCIDENTSWITCH; }
    public void setTRANSSWITCH(String TRANSSWITCH) { this.TRANSSWITCH = TRANSSWITCH; }
    public void setVIBRATIONSWITCH(String VIBRATIONSWITCH) { this.VIBRATIONSWITCH = VIBRATIONSWITCH; }
    public void setVIBRATIONLEVEL(String VIBRATIONLEVEL) { this.VIBRATIONLEVEL = VIBRATIONLEVEL; }
}
