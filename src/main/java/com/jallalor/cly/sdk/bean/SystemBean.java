package com.jallalor.cly.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class SystemBean implements Serializable {
    private int DTCCOUNT;
    private String SYSTEMNAME;
    private List<FaultcodeTranslation> falutcodeTranslations;
    private List<String> dtcList;
    private String SYSTEMID;
    private List<String> DTC;
    public int getDTCCOUNT() { return DTCCOUNT; }
    public String getSYSTEMNAME() { return SYSTEMNAME; }
    public List<FaultcodeTranslation> getFalutcodeTranslations() { return falutcodeTranslations; }
    public List<String> getDtcList() { return dtcList; }
    public String getSYSTEMID() { return SYSTEMID; }
    public List<String> getDTC() { return DTC; }
    public void setSYSTEMNAME(String SYSTEMNAME) { this.SYSTEMNAME = SYSTEMNAME; }
    public void setFalutcodeTranslations(List<FaultcodeTranslation> falutcodeTranslations) { this.falutcodeTranslations = falutcodeTranslations; }
    public void setDTC(List<String> DTC) { this.DTC = DTC; }
    public void setDTCCOUNT(int DTCCOUNT) { this.DTCCOUNT = DTCCOUNT; }
}
