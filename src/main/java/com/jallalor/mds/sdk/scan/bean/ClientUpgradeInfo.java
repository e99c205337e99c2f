/*
 * Holds one int version, defaulting to 0, with a getter and setter.
 */
package com.jallalor.mds.sdk.scan.bean;

public class ClientUpgradeInfo {
    private int version;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
