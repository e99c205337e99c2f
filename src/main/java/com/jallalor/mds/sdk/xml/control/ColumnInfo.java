package com.jallalor.mds.sdk.xml.control;

import java.util.List;


public class ColumnInfo {
    private List<CustomCtrl> customCtrl;

    public void setCustomCtrl(List<CustomCtrl> customCtrl) {
        this.customCtrl = customCtrl;
    }

    public List<CustomCtrl> getCustomCtrl() {
        return customCtrl;
    }
}
