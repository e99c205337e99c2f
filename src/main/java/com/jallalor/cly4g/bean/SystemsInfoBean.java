/*
 * Plain holder for a system id, name and activatePath, set and read through accessors.
 */
package com.jallalor.cly4g.bean;

/**
 * A system sent to the device for checking or clearing.
 */
public class SystemsInfoBean {
    private int systemId;
    private String systemName;
    /**
     * This field is named activatePath here but activationPath in Cly4gCarSystemList and
     * CustomCheckBean, so code that copies between them must map the names by hand.
     */
    private String activatePath;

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

    public String getActivatePath() {
        return activatePath;
    }

    public void setActivatePath(String activatePath) {
        this.activatePath = activatePath;
    }
}
