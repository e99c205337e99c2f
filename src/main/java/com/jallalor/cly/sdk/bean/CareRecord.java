/*
 * Holds one record as a list of Program items, the spend, maintainStore, mileage and id strings, a
 * long time and a boolean flag, all read-only.
 */
package com.jallalor.cly.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class CareRecord implements Serializable {
    private boolean recordTypeClick;
    private List<Program> program;
    private String spend;
    private String maintainStore;
    private String mileage;
    /**
     * A long, unlike the string scalars here, so it reads 0 until filled.
     */
    private long time;
    private String id;
    public boolean getRecordTypeClick() { return recordTypeClick; }
    public List<Program> getProgram() { return program; }
    public String getSpend() { return spend; }
    public String getMaintainStore() { return maintainStore; }
    public String getMileage() { return mileage; }
    public long getTime() { return time; }
    public String getId() { return id; }
}
