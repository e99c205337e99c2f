/*
 * Plain holder for a system id, name and activation path, filled through setters;
 * CustomCheckBean.initWithSystemList copies all three fields from it.
 */
package com.jallalor.cly4g.bean;

/**
 * A system of the car that the 4G device can check.
 */
public class Cly4gCarSystemList {
    /**
     * Reads as 0 until it is set.
     */
    private int systemId;
    private String systemName;
    private String activationPath;

    public int getSystemId() {
        return systemId;
    }

    public void setSystemId(int systemId) {
        this.systemId = systemId;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getActivationPath() {
        return activationPath;
    }

    public void setActivationPath(String activationPath) {
        this.activationPath = activationPath;
    }
}
