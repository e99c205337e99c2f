package com.jallalor.cly.sdk.bean.cly;

/**
 * All flags default to false, so an unset bean reads as not installed, no re-detect needed and not
 * consistent.
 */
public class SystemUpdateBean {
    private boolean installed;
    private boolean needReDetect; //true 需要重新检测

    private boolean consistency;

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean isNeedReDetect() {
        return needReDetect;
    }

    public void setNeedReDetect(boolean needReDetect) {
        this.needReDetect = needReDetect;
    }

    public boolean isConsistency() {
        return consistency;
    }

    public void setConsistency(boolean consistency) {
        this.consistency = consistency;
    }
}
