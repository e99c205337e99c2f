/*
 * Summarises one self-diagnosis: uuid, error and system counts, fault level with its description,
 * and time. uuid, errorCount, brand and systemCount can be set locally, while faultLevel,
 * levelDescription and time have only getters.
 */
package com.jallalor.cly.sdk.bean.selfreport;

import java.io.Serializable;

public class SelfDiagnosis implements Serializable {
    private String uuid;
    private int errorCount;
    /**
     * brand has a setter but no getter in this class.
     */
    private String brand;
    private int systemCount;
    private int faultLevel;
    private String levelDescription;
    private String time;
    public int getFaultLevel() { return faultLevel; }
    public String getLevelDescription() { return levelDescription; }
    public int getErrorCount() { return errorCount; }
    public int getSystemCount() { return systemCount; }
    public String getTime() { return time; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public void setErrorCount(int errorCount) { this.errorCount = errorCount; }
    public void setBrand(String brand) { this.brand = brand; }
    public void setSystemCount(int systemCount) { this.systemCount = systemCount; }
}
