/*
 * Holds one system's id and name, copied from a Tcp768Data when constructed, plus a clear status
 * that the caller updates.
 */
package com.jallalor.cly4g.bean;

/**
 * A system whose fault codes are cleared. clearStatus: 0 waiting, 1 clearing, 2 cleared, 3 failed.
 */
public class ClearCodeBean {
    private int systemId;
    private String systemName;
    /**
     * Starts at 0 because the constructor leaves it unset.
     */
    private int clearStatus;

    public ClearCodeBean(Tcp768Data data) {
        systemId = data.getSystemId();
        systemName = data.getSystemName();
    }

    public int getSystemId() {
        return systemId;
    }

    public String getSystemName() {
        return systemName;
    }

    public int getClearStatus() {
        return clearStatus;
    }

    public void setClearStatus(int clearStatus) {
        this.clearStatus = clearStatus;
    }
}
