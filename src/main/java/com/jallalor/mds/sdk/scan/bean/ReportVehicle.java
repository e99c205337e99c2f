/*
 * Mutable holder for two strings, autohomeid and salesdesc, with plain getters and setters; both
 * stay null until set.
 */
package com.jallalor.mds.sdk.scan.bean;

public class ReportVehicle {

    private String autohomeid;
    private String salesdesc;

    public String getAutohomeid() {
        return autohomeid;
    }

    public void setAutohomeid(String autohomeid) {
        this.autohomeid = autohomeid;
    }

    public String getSalesdesc() {
        return salesdesc;
    }

    public void setSalesdesc(String salesdesc) {
        this.salesdesc = salesdesc;
    }
}
