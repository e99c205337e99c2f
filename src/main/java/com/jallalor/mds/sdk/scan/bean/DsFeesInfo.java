/*
 * Serializable pair of a per-check fee list and an overall member fee summary. Its toString embeds
 * the toString output of the list and the summary, so printing it prints every DsDeviceCheckInfo
 * and the DsAllFeesInfo.
 */
package com.jallalor.mds.sdk.scan.bean;

import java.io.Serializable;
import java.util.List;

public class DsFeesInfo implements Serializable {

    /**
     * The elements must be Serializable for this object to serialize; DsDeviceCheckInfo is.
     */
    private List<DsDeviceCheckInfo> checkFeesInfoList;//多种检测项图表
    private DsAllFeesInfo vipFeesInfo;//多检测项的总和的费用

    public List<DsDeviceCheckInfo> getCheckFeesInfoList() {
        return checkFeesInfoList;
    }

    public void setCheckFeesInfoList(List<DsDeviceCheckInfo> checkFeesInfoList) {
        this.checkFeesInfoList = checkFeesInfoList;
    }

    public DsAllFeesInfo getVipFeesInfo() {
        return vipFeesInfo;
    }

    public void setVipFeesInfo(DsAllFeesInfo vipFeesInfo) {
        this.vipFeesInfo = vipFeesInfo;
    }

    @Override
    public String toString() {
        return "DsFeesInfo{" +
                "checkFeesInfoList=" + checkFeesInfoList +
                ", vipFeesInfo=" + vipFeesInfo +
                '}';
    }
}
