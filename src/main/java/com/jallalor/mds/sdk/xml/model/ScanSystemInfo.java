/*
 * Pairs an ActivateInfo with a check flag; check reads false until setCheck(true) is called, and
 * activateInfo reads null until set.
 */
package com.jallalor.mds.sdk.xml.model;

import com.jallalor.mds.sdk.scan.bean.ActivateInfo;


public class ScanSystemInfo {
    private ActivateInfo activateInfo;
    private boolean check;

    public ActivateInfo getActivateInfo() {
        return activateInfo;
    }

    public boolean isCheck() {
        return check;
    }

    public void setActivateInfo(ActivateInfo activateInfo) {
        this.activateInfo = activateInfo;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
