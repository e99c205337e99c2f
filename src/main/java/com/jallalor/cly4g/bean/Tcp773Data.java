/*
 * Result of a single request, naming the affected systemId and whether it succeeded. A payload
 * that was never filled reads as false and 0.
 */
package com.jallalor.cly4g.bean;

public class Tcp773Data {

    private boolean success;

    private int systemId;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getSystemId() {
        return systemId;
    }

    public void setSystemId(int systemId) {
        this.systemId = systemId;
    }
}
