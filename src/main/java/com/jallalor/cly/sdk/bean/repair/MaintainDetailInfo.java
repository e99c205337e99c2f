/*
 * Read-only maintenance details: current and last mileage, purchase time, lastTime, a description
 * and image strings.
 */
package com.jallalor.cly.sdk.bean.repair;

import java.io.Serializable;
import java.util.List;

public class MaintainDetailInfo implements Serializable {
    /**
     * Mileages are text, so distance since the last one needs parsing, e.g. 15000 minus 10000
     * gives 5000.
     */
    private String mileage;
    private String buyCarTime;
    private String lastMileage;
    private String lastTime;
    private String description;
    private List<String> images;
    public String getMileage() { return mileage; }
    public String getBuyCarTime() { return buyCarTime; }
    public String getLastMileage() { return lastMileage; }
    public String getLastTime() { return lastTime; }
    public String getDescription() { return description; }
    public List<String> getImages() { return images; }
}
