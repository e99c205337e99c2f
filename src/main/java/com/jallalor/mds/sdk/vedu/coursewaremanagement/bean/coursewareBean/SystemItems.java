package com.jallalor.mds.sdk.vedu.coursewaremanagement.bean.coursewareBean;

import java.io.Serializable;

/**
 * Serializable bean pairing a system item id with its display name. The name defaults to an empty
 * string and the id to zero, and the accessors store values without checks.
 */
public class SystemItems implements Serializable {
    /**系统id*/
    private int systemItemId;

    /**系统名称*/
    private String systemItemName = "";

    public int getSystemItemId() {
        return systemItemId;
    }

    public void setSystemItemId(int systemItemId) {
        this.systemItemId = systemItemId;
    }

    public String getSystemItemName() {
        return systemItemName;
    }

    public void setSystemItemName(String systemItemName) {
        this.systemItemName = systemItemName;
    }

}
