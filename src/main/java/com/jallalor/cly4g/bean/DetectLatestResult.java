/*
 * Groups the latest detection result, a detected time and three FaultUnitsBean lists for faulty,
 * normal and undetected units. Each list is null until set, and the getters hand back the stored
 * lists themselves.
 */
package com.jallalor.cly4g.bean;

import java.util.List;

public class DetectLatestResult {

    private String detectedTime;

    private List<FaultUnitsBean> faultUnits;

    private List<FaultUnitsBean> normalUnits;
    /**
     * Holds the same element type as the other two lists; which list a unit sits in is the only
     * thing marking its state here.
     */
    private List<FaultUnitsBean> unDetectedUnits;

    public String getDetectedTime() {
        return detectedTime;
    }

    public void setDetectedTime(String detectedTime) {
        this.detectedTime = detectedTime;
    }

    public List<FaultUnitsBean> getFaultUnits() {
        return faultUnits;
    }

    public void setFaultUnits(List<FaultUnitsBean> faultUnits) {
        this.faultUnits = faultUnits;
    }

    public List<FaultUnitsBean> getNormalUnits() {
        return normalUnits;
    }

    public void setNormalUnits(List<FaultUnitsBean> normalUnits) {
        this.normalUnits = normalUnits;
    }

    public List<FaultUnitsBean> getUnDetectedUnits() {
        return unDetectedUnits;
    }

    public void setUnDetectedUnits(List<FaultUnitsBean> unDetectedUnits) {
        this.unDetectedUnits = unDetectedUnits;
    }
}
