/*
 * Holds twenty-one stream readings, each kept as a String with a matching getter and setter that
 * do no conversion. Values therefore arrive as text, and parsing, units and range checks are left
 * to callers. Any field whose setter was never called stays null.
 */
package com.jallalor.mds.sdk.obdproject.wanguo.bean;

public class StreamsBean {

    /**
     * Fields get no defaults, so a reading that was never set returns null rather than zero or an
     * empty string.
     */
    private String RAO;
    private String CLD;
    private String FO2V;
    private String FO2A;
    private String LAMBDA;
    private String SPEED;
    private String ESPEED;
    private String AIRINPUTKPA;
    private String EOILTEMP;
    private String AGO;
    private String DLOAD;
    private String AIRINPUT;
    private String SCP;
    private String OILWEAR;
    private String NOMIC;
    private String UREAJET;
    private String GASTEMP;
    private String DCPD;
    private String EGRO;
    private String OILJETP;
    private String ECTEMP;

    /**
     * Each getter returns the stored text unchanged; a caller plotting or comparing these values
     * must parse it and handle both null and text that is not numeric.
     */
    public String getRAO() {
        return RAO;
    }

    /**
     * Setters accept any string, including null or empty, and overwrite the earlier value without
     * keeping any history.
     */
    public void setRAO(String RAO) {
        this.RAO = RAO;
    }

    public String getCLD() {
        return CLD;
    }

    public void setCLD(String CLD) {
        this.CLD = CLD;
    }

    public String getFO2V() {
        return FO2V;
    }

    public void setFO2V(String FO2V) {
        this.FO2V = FO2V;
    }

    public String getFO2A() {
        return FO2A;
    }

    public void setFO2A(String FO2A) {
        this.FO2A = FO2A;
    }

    public String getLAMBDA() {
        return LAMBDA;
    }

    public void setLAMBDA(String LAMBDA) {
        this.LAMBDA = LAMBDA;
    }

    public String getSPEED() {
        return SPEED;
    }

    public void setSPEED(String SPEED) {
        this.SPEED = SPEED;
    }

    public String getESPEED() {
        return ESPEED;
    }

    public void setESPEED(String ESPEED) {
        this.ESPEED = ESPEED;
    }

    public String getAIRINPUTKPA() {
        return AIRINPUTKPA;
    }

    public void setAIRINPUTKPA(String AIRINPUTKPA) {
        this.AIRINPUTKPA = AIRINPUTKPA;
    }

    public String getEOILTEMP() {
        return EOILTEMP;
    }

    public void setEOILTEMP(String EOILTEMP) {
        this.EOILTEMP = EOILTEMP;
    }

    public String getAGO() {
        return AGO;
    }

    public void setAGO(String AGO) {
        this.AGO = AGO;
    }

    public String getDLOAD() {
        return DLOAD;
    }

    public void setDLOAD(String DLOAD) {
        this.DLOAD = DLOAD;
    }

    public String getAIRINPUT() {
        return AIRINPUT;
    }

    public void setAIRINPUT(String AIRINPUT) {
        this.AIRINPUT = AIRINPUT;
    }

    public String getSCP() {
        return SCP;
    }

    public void setSCP(String SCP) {
        this.SCP = SCP;
    }

    public String getOILWEAR() {
        return OILWEAR;
    }

    public void setOILWEAR(String OILWEAR) {
        this.OILWEAR = OILWEAR;
    }

    public String getNOMIC() {
        return NOMIC;
    }

    public void setNOMIC(String NOMIC) {
        this.NOMIC = NOMIC;
    }

    /**
     * Every getter and setter pair from here to the end follows the same pattern, so adding a
     * reading means adding a field and one more pair.
     */
    public String getUREAJET() {
        return UREAJET;
    }

    public void setUREAJET(String UREAJET) {
        this.UREAJET = UREAJET;
    }

    public String getGASTEMP() {
        return GASTEMP;
    }

    public void setGASTEMP(String GASTEMP) {
        this.GASTEMP = GASTEMP;
    }

    public String getDCPD() {
        return DCPD;
    }

    public void setDCPD(String DCPD) {
        this.DCPD = DCPD;
    }

    public String getEGRO() {
        return EGRO;
    }

    public void setEGRO(String EGRO) {
        this.EGRO = EGRO;
    }

    public String getOILJETP() {
        return OILJETP;
    }

    public void setOILJETP(String OILJETP) {
        this.OILJETP = OILJETP;
    }

    public String getECTEMP() {
        return ECTEMP;
    }

    public void setECTEMP(String ECTEMP) {
        this.ECTEMP = ECTEMP;
    }
}
