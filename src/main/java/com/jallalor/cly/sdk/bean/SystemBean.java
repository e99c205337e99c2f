/*
 * Holds DTCCOUNT, SYSTEMNAME, SYSTEMID, a translation list and DTC, where DTC is stored as one
 * comma-joined string and read back either raw or as a list. setDTC joins with Android's TextUtils
 * and getDtcList splits the string again, so a list of "A" and "B" is stored as "A,B" and returns
 * as "A" and "B".
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SystemBean implements Serializable {
    private int DTCCOUNT;
    private String SYSTEMNAME;
    private List<FaultcodeTranslation> falutcodeTranslations;
    private String SYSTEMID;
    private String DTC;
    public int getDTCCOUNT() { return DTCCOUNT; }
    public String getSYSTEMNAME() { return SYSTEMNAME; }
    public List<FaultcodeTranslation> getFalutcodeTranslations() { return falutcodeTranslations; }
    public String getSYSTEMID() { return SYSTEMID; }
    public String getDTC() { return DTC; }
    public void setSYSTEMNAME(String SYSTEMNAME) { this.SYSTEMNAME = SYSTEMNAME; }
    public void setFalutcodeTranslations(List<FaultcodeTranslation> falutcodeTranslations) { this.falutcodeTranslations = falutcodeTranslations; }
    public void setDTCCOUNT(int DTCCOUNT) { this.DTCCOUNT = DTCCOUNT; }
    public void setSYSTEMID(String SYSTEMID) { this.SYSTEMID = SYSTEMID; }
    /**
     * A null or empty DTC gives a new empty list; otherwise the result is a new ArrayList of the
     * split parts, so editing it never touches DTC. String.split drops trailing empty parts, so
     * "A," yields only "A".
     */
    public List<String> getDtcList() { return DTC == null || DTC.isEmpty() ? new java.util.ArrayList<String>() : new java.util.ArrayList<>(java.util.Arrays.asList(DTC.split(","))); }
    /**
     * A null argument clears DTC to null. DTCCOUNT is not updated here.
     */
    public void setDTC(List<String> dtcs) { this.DTC = dtcs == null ? null : android.text.TextUtils.join(",", dtcs); }
}
