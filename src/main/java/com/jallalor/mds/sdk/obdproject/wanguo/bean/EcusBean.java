/*
 * Holds one ECU record: a VIN and a name as strings, plus the CalID and CVN string lists. The list
 * getters and setters pass the same list reference through, so changes made by either side are
 * shared.
 */
package com.jallalor.mds.sdk.obdproject.wanguo.bean;

import java.util.List;

public class EcusBean {

    private String VIN;
    private String Name;
    private List<String> CalID;
    private List<String> CVN;

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public List<String> getCalID() {
        return CalID;
    }

    public void setCalID(List<String> CalID) {
        this.CalID = CalID;
    }

    public List<String> getCVN() {
        return CVN;
    }

    public void setCVN(List<String> CVN) {
        this.CVN = CVN;
    }
}
