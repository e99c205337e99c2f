/*
 * Serializable holder for a list of ActivateInfo entries; the setter stores the caller's list
 * reference and the getter returns that same reference.
 */
package com.jallalor.mds.sdk.bid.cbbbean;

import com.jallalor.mds.sdk.scan.bean.ActivateInfo;

import java.io.Serializable;
import java.util.List;

public class CbbClearCodeBean implements Serializable {
    private List<ActivateInfo> activateInfoList;

    public List<ActivateInfo> getActivateInfoList() {
        return activateInfoList;
    }

    public void setActivateInfoList(List<ActivateInfo> activateInfoList) {
        this.activateInfoList = activateInfoList;
    }
}
