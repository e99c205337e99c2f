/*
 * Holds three strings, CVN, CALID and ID, with one getter and setter each. The constructor starts
 * all three as empty strings, so a getter returns null only after its setter was given null.
 * Unlike DTCInfo, it carries no XStream alias.
 */
package com.jallalor.mds.sdk.obdproject.webservice.bean;

public class ECU {
    private String CVN;
    private String CALID;
    private String ID;

    public ECU() {
        CVN = "";
        CALID = "";
        ID = "";
    }

    /**
     * @return CVN|
     */
    public String getCVN() {
        return CVN;
    }

    /**
     * @param value CVN
     */
    public void setCVN(String value) {
        this.CVN = value;
    }

    /**
     * @return CALID|
     */
    public String getCALID() {
        return CALID;
    }

    /**
     * @param value CALID
     */
    public void setCALID(String value) {
        this.CALID = value;
    }

    /**
     * @return ID|
     */
    public String getID() {
        return ID;
    }

    /**
     * @param value ID
     */
    public void setID(String value) {
        this.ID = value;
    }
}
