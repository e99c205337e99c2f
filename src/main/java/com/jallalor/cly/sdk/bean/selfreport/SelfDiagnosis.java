package com.jallalor.cly.sdk.bean.selfreport;

import java.io.Serializable;

public class SelfDiagnosis implements Serializable {
    private String uuid;
    private int errorCount;
    private String brand;
    private int systemCount;
    public void setUuid(String uuid) { this.uuid = uuid; }
    public void setErrorCount(int errorCount) { this.errorCount = errorCount; }
    public void setBrand(String brand) { this.brand = brand; }
    public void setSystemCount(int systemCount) { this.systemCount = systemCount; }
}
