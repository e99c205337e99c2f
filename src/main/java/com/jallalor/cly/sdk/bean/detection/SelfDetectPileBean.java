/*
 * Serializable record of one pile, with sn, gps, agency, address, distance and img as strings and
 * collection and runState as int codes. Only collection and agency have setters, so these are the
 * two fields code can change on an existing object.
 */
package com.jallalor.cly.sdk.bean.detection;

import java.io.Serializable;

public class SelfDetectPileBean implements Serializable {
    private String sn;
    private String gps;
    private String agency;
    private String address;
    /**
     * Distance is a string, so sorting or comparing piles by it needs parsing first; "10" sorts
     * before "9" as text.
     */
    private String distance;
    /**
     * An int rather than a boolean, and settable, so a caller can flip it in place without
     * rebuilding the record.
     */
    private int collection;
    private int runState;
    private String img;
    public String getSn() { return sn; }
    public String getGps() { return gps; }
    public String getAgency() { return agency; }
    public String getAddress() { return address; }
    public String getDistance() { return distance; }
    public int getCollection() { return collection; }
    public int getRunState() { return runState; }
    public String getImg() { return img; }
    public void setCollection(int collection) { this.collection = collection; }
    public void setAgency(String agency) { this.agency = agency; }
}
