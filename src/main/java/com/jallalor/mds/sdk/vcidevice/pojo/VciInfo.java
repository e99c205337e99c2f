/*
 * Holds the five text fields of a VCI info reply; each starts as an empty string, so getters give
 * empty text rather than null until a setter is called.
 */
package com.jallalor.mds.sdk.vcidevice.pojo;

/** What the VCI reports about itself (reply to READ_VCI_INFO). */
public class VciInfo {
    private String pcbVersion = "";
    private String blVersion = "";
    private String sdkVersion = "";
    private String appVersion = "";
    /**
     * Chip id text; toString prints it under the label id.
     */
    private String snName = "";

    public String getPcbVersion() {
        return pcbVersion;
    }

    public void setPcbVersion(String pcbVersion) {
        this.pcbVersion = pcbVersion;
    }

    public String getBlVersion() {
        return blVersion;
    }

    public void setBlVersion(String blVersion) {
        this.blVersion = blVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getSnName() {
        return snName;
    }

    public void setSnName(String snName) {
        this.snName = snName;
    }

    @Override
    public String toString() {
        // Each field follows a short label; an unset field shows as nothing after its label, such
        // as bl=.
        return "VciInfo{pcb=" + pcbVersion + ", bl=" + blVersion + ", sdk=" + sdkVersion + ", app=" + appVersion + ", id=" + snName + "}";
    }
}
