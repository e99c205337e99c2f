/*
 * Holds the CHECKCODE, TEXT and FAULTCODE strings with getters and setters, and is the element
 * type of the translation lists in DtcDetails, FalutCodeAnalysis and SystemBean.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class FaultcodeTranslation implements Serializable {
    private String CHECKCODE;
    private String TEXT;
    private String FAULTCODE;
    public String getCHECKCODE() { return CHECKCODE; }
    public String getTEXT() { return TEXT; }
    public String getFAULTCODE() { return FAULTCODE; }
    public void setCHECKCODE(String CHECKCODE) { this.CHECKCODE = CHECKCODE; }
    public void setFAULTCODE(String FAULTCODE) { this.FAULTCODE = FAULTCODE; }
    public void setTEXT(String TEXT) { this.TEXT = TEXT; }
}
