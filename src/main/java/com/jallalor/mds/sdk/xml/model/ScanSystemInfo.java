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
}
