/*
 * Pairs an int version with a String versionName through plain getters and setters; nothing keeps
 * the two in step.
 */
package com.jallalor.mds.sdk.scan.bean;

public class HeartbeatAppVersion {
    private int version;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    private String versionName;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
