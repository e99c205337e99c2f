/*
 * Plain holder pairing the current device sn with a clear-code report sn and a clearing count; it
 * has no parcel or persistence code, only getters and setters with no checks.
 */
package com.jallalor.mds.sdk.vin.bean;

public class DsClearCodeReportSn {
    /**
     * 当前设备sn
     */
    private String deviceSn;
    /**
     * 故障码报告sn
     */
    private String clearCodeReportSn;
    /**
     * 清洗次数
     */
    private int count;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getClearCodeReportSn() {
        return clearCodeReportSn;
    }

    public void setClearCodeReportSn(String clearCodeReportSn) {
        this.clearCodeReportSn = clearCodeReportSn;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
