package com.jallalor.cly.sdk.bean.repair;

import java.io.Serializable;

public class MaintainDetailInfo implements Serializable {
    private String mileage;
    private String buyCarTime;
    private String lastMileage;
    private String lastTime;
    private String description;
    public String getMileage() { return mileage; }
    public String getBuyCarTime() { return buyCarTime; }
    public String getLastMileage() { return lastMileage; }
    public String getLastTime() { return lastTime; }
    public String getDescription() { return description; }
}
