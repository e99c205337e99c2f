/*
 * Holds a detection type together with the SystemsInfoBean entries it applies to. Neither setter
 * checks its input, so detectionType may be any int and systems may be null or empty.
 */
package com.jallalor.cly4g.bean;

import java.util.List;

public class ScanSystemsBean {

    private int detectionType;
    private List<SystemsInfoBean> systems;

    public int getDetectionType() {
        return detectionType;
    }

    public void setDetectionType(int detectionType) {
        this.detectionType = detectionType;
    }

    public List<SystemsInfoBean> getSystems() {
        return systems;
    }

    public void setSystems(List<SystemsInfoBean> systems) {
        this.systems = systems;
    }
}
