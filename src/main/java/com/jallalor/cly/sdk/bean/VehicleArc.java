/*
 * Holds the MODELS, LICENSEPLATENO, ENGINENO and CHASSISNO strings with getters only; each stays
 * null until the fields are filled.
 */
package com.jallalor.cly.sdk.bean;

public class VehicleArc extends BaseBean {
    private String MODELS;
    private String LICENSEPLATENO;
    private String ENGINENO;
    private String CHASSISNO;
    public String getMODELS() { return MODELS; }
    public String getLICENSEPLATENO() { return LICENSEPLATENO; }
    public String getENGINENO() { return ENGINENO; }
    public String getCHASSISNO() { return CHASSISNO; }
}
