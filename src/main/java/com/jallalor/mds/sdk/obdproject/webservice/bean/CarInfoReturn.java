package com.jallalor.mds.sdk.obdproject.webservice.bean;

/**
 * Holds plain strings with no defaults, so every getter returns null until its setter is called.
 * Vin keeps this mixed case, unlike the VIN field in CarListReturn.
 */
public class CarInfoReturn {

    private String LCLSH;
    private String JCCS;
    private String HPHM;
    private String HPZL;
    private String JCFF;
    private String CLLB;
    private String Vin;
    /**
     * Kept as text; nothing here checks it against a set of values.
     */
    private String ProtocolType;

    /**
     * @return LCLSH|
     */
    public String getLCLSH() {
        return LCLSH;
    }

    /**
     * @param value LCLSH
     */
    public void setLCLSH(String value) {
        this.LCLSH = value;
    }

    /**
     * @return JCCS|
     */
    public String getJCCS() {
        return JCCS;
    }

    /**
     * @param value JCCS
     */
    public void setJCCS(String value) {
        this.JCCS = value;
    }

    /**
     * @return HPHM|
     */
    public String getHPHM() {
        return HPHM;
    }

    /**
     * @param value HPHM
     */
    public void setHPHM(String value) {
        this.HPHM = value;
    }

    /**
     * @return HPZL|
     */
    public String getHPZL() {
        return HPZL;
    }

    /**
     * @param value HPZL
     */
    public void setHPZL(String value) {
        this.HPZL = value;
    }

    /**
     * @return JCFF|
     */
    public String getJCFF() {
        return JCFF;
    }

    /**
     * @param value JCFF
     */
    public void setJCFF(String value) {
        this.JCFF = value;
    }

    /**
     * @return CLLB|
     */
    public String getCLLB() {
        return CLLB;
    }

    /**
     * @param value CLLB
     */
    public void setCLLB(String value) {
        this.CLLB = value;
    }

    /**
     * @return Vin|
     */
    public String getVin() {
        return Vin;
    }

    /**
     * @param value Vin
     */
    public void setVin(String value) {
        this.Vin = value;
    }

    /**
     * @return ProtocolType|
     */
    public String getProtocolType() {
        return ProtocolType;
    }

    /**
     * @param value ProtocolType
     */
    public void setProtocolType(String value) {
        this.ProtocolType = value;
    }
}
