/*
 * Holds the server's split of systems into those whose fault codes can be cleared and those that
 * cannot, each as a DsClearSysInfo list with a separate count. The counts are plain fields set
 * independently of the lists, so nothing here keeps them equal to the list sizes.
 */
package com.jallalor.mds.sdk.vin.bean;

import java.util.List;

public class DsDeviceClearCode {

    /**
     * 可清洗的系统信息
     */
    private List<DsClearSysInfo> clearedSysList;

    /**
     * 不可清洗的系统信息
     */
    private List<DsClearSysInfo> notClearSysList;

    /**
     * 可清洗故障码系统数量
     */
    private int clearedCount;
    /**
     * 不可清洗故障码系统数量
     */
    private int notClearCount;

    public List<DsClearSysInfo> getClearedSysList() {
        return clearedSysList;
    }

    public void setClearedSysList(List<DsClearSysInfo> clearedSysList) {
        this.clearedSysList = clearedSysList;
    }

    public List<DsClearSysInfo> getNotClearSysList() {
        return notClearSysList;
    }

    public void setNotClearSysList(List<DsClearSysInfo> notClearSysList) {
        this.notClearSysList = notClearSysList;
    }

    public int getClearedCount() {
        return clearedCount;
    }

    /**
     * Accepts any value; it is not checked against clearedSysList's size.
     */
    public void setClearedCount(int clearedCount) {
        this.clearedCount = clearedCount;
    }

    public int getNotClearCount() {
        return notClearCount;
    }

    public void setNotClearCount(int notClearCount) {
        this.notClearCount = notClearCount;
    }

    /**
     * Lists are printed through their own toString, and a list that was never set prints as
     * "null".
     */
    @Override
    public String toString() {
        return "DsDeviceClearCode{" +
                "clearedSysList=" + clearedSysList +
                ", notClearSysList=" + notClearSysList +
                ", clearedCount=" + clearedCount +
                ", notClearCount=" + notClearCount +
                '}';
    }
}
