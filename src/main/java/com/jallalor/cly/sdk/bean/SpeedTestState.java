package com.jallalor.cly.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class SpeedTestState extends BaseBean {
    private String ID;
    private String USEDTIME;
    private String PARAM;
    private List<SpeedBean> SPEEDS;
    private String STATE;
    public String getID() { return ID; }
    public String getUSEDTIME() { return USEDTIME; }
    public String getPARAM() { return PARAM; }
    public List<SpeedBean> getSPEEDS() { return SPEEDS; }
    public String getSTATE() { return STATE; }
    public static class SpeedBeansBean implements Serializable {
    }
}
