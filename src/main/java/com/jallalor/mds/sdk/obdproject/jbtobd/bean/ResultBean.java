/*
 * Holds the text fields of a result element, the result part of NewEnergyResultDataBean, with one
 * plain getter and setter per field and no parsing or checks. Fields map to child elements by
 * name, since none carries a field alias.
 */
package com.jallalor.mds.sdk.obdproject.jbtobd.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("result")
public class ResultBean {
    /**
     * A new instance holds "" in all ten fields, so getters return an empty string until a value
     * is set.
     */
    private String vin = "";
    private String obdmillamp = "";
    private String commsituation = "";
    private String commdetails = "";
    private String obdmilbj = "";
    private String testresult = "";
    /**
     * The three recheck fields are independent strings; this class does not tie recheckitem or
     * recheckstatus to the value of recheck.
     */
    private String recheck = "";
    private String recheckitem = "";
    private String recheckstatus = "";
    private String comparemil = "";

    public String getVin() {
        return vin;
    }

    /**
     * Setters store any value as given, null included, with no trimming or format check.
     */
    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getObdmillamp() {
        return obdmillamp;
    }

    public void setObdmillamp(String obdmillamp) {
        this.obdmillamp = obdmillamp;
    }

    public String getCommsituation() {
        return commsituation;
    }

    public void setCommsituation(String commsituation) {
        this.commsituation = commsituation;
    }

    public String getCommdetails() {
        return commdetails;
    }

    public void setCommdetails(String commdetails) {
        this.commdetails = commdetails;
    }

    public String getObdmilbj() {
        return obdmilbj;
    }

    public void setObdmilbj(String obdmilbj) {
        this.obdmilbj = obdmilbj;
    }

    public String getTestresult() {
        return testresult;
    }

    public void setTestresult(String testresult) {
        this.testresult = testresult;
    }

    public String getRecheck() {
        return recheck;
    }

    public void setRecheck(String recheck) {
        this.recheck = recheck;
    }

    public String getRecheckitem() {
        return recheckitem;
    }

    public void setRecheckitem(String recheckitem) {
        this.recheckitem = recheckitem;
    }

    public String getRecheckstatus() {
        return recheckstatus;
    }

    public void setRecheckstatus(String recheckstatus) {
        this.recheckstatus = recheckstatus;
    }

    public String getComparemil() {
        return comparemil;
    }

    public void setComparemil(String comparemil) {
        this.comparemil = comparemil;
    }
}
