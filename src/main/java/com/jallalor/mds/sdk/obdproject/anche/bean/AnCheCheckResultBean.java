/*
 * Each of the eighteen string fields starts as an empty string, so a value never set reads as ""
 * rather than null. A caller can then compare or append to any field without a null check. Setters
 * keep what they are given, with no format check.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

/**
 * Result of one emissions-station OBD check as the AnChe line reports it (start time kssj, plate hphm, verdict jcjg,
 * first check or recheck obddet, OBD lamp and communication fields, MIL mileage, fault codes and their states as
 * ";"-separated lists); turned into the station QR content by OBDChangeDataToQRCodePresenter.
 */
public class AnCheCheckResultBean {
    /**
     * kssj is plain text; this class enforces no time format, so the caller's format is reported
     * as it is.
     */
    private String kssj = "";
    private String vin = "";
    private String hphm = "";
    private String jcjg = "";
    private String obddet = "";
    private String obdTable = "";
    private String obdxtgzzsq = "";
    /**
     * obdxtgzzsq and obdxtgzzsqbj are set independently; neither is derived from the other here.
     */
    private String obdxtgzzsqbj = "";
    /**
     * txjg and txyy are separate fields, so nothing ties a reason in txyy to the result in txjg.
     */
    private String txjg = "";
    private String txyy = "";
    private String jxwwcxm = "";
    /**
     * Numbers such as milxslc are strings too, so a reader must parse them and treat "" as no
     * value.
     */
    private String milxslc = "";
    private String redetterm = "";
    private String detModel = "";
    private String vcinumber = "";
    private String countryAndActivatePath = "";
    /**
     * faultCodeNumber is stored apart from any code list, so nothing here keeps the count in step
     * with the codes.
     */
    private String faultCodeNumber = "";
    /**
     * dtcStatus is also set separately from the codes, and nothing here aligns the two.
     */
    private String dtcStatus = "";

    public String getKssj() {
        return kssj;
    }

    /**
     * Accepts null as well, which replaces the empty default for that field; the same holds for
     * every setter.
     */
    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getJcjg() {
        return jcjg;
    }

    public void setJcjg(String jcjg) {
        this.jcjg = jcjg;
    }

    public String getObddet() {
        return obddet;
    }

    public void setObddet(String obddet) {
        this.obddet = obddet;
    }

    public String getObdTable() {
        return obdTable;
    }

    public void setObdTable(String obdTable) {
        this.obdTable = obdTable;
    }

    public String getObdxtgzzsq() {
        return obdxtgzzsq;
    }

    public void setObdxtgzzsq(String obdxtgzzsq) {
        this.obdxtgzzsq = obdxtgzzsq;
    }

    public String getObdxtgzzsqbj() {
        return obdxtgzzsqbj;
    }

    public void setObdxtgzzsqbj(String obdxtgzzsqbj) {
        this.obdxtgzzsqbj = obdxtgzzsqbj;
    }

    public String getTxjg() {
        return txjg;
    }

    public void setTxjg(String txjg) {
        this.txjg = txjg;
    }

    public String getTxyy() {
        return txyy;
    }

    public void setTxyy(String txyy) {
        this.txyy = txyy;
    }

    public String getJxwwcxm() {
        return jxwwcxm;
    }

    public void setJxwwcxm(String jxwwcxm) {
        this.jxwwcxm = jxwwcxm;
    }

    public String getMilxslc() {
        return milxslc;
    }

    public void setMilxslc(String milxslc) {
        this.milxslc = milxslc;
    }

    public String getRedetterm() {
        return redetterm;
    }

    public void setRedetterm(String redetterm) {
        this.redetterm = redetterm;
    }

    public String getDetModel() {
        return detModel;
    }

    public void setDetModel(String detModel) {
        this.detModel = detModel;
    }

    public String getVcinumber() {
        return vcinumber;
    }

    public void setVcinumber(String vcinumber) {
        this.vcinumber = vcinumber;
    }

    public String getCountryAndActivatePath() {
        return countryAndActivatePath;
    }

    public void setCountryAndActivatePath(String countryAndActivatePath) {
        this.countryAndActivatePath = countryAndActivatePath;
    }

    public String getFaultCodeNumber() {
        return faultCodeNumber;
    }

    public void setFaultCodeNumber(String faultCodeNumber) {
        this.faultCodeNumber = faultCodeNumber;
    }

    public String getDtcStatus() {
        return dtcStatus;
    }

    public void setDtcStatus(String dtcStatus) {
        this.dtcStatus = dtcStatus;
    }
}
