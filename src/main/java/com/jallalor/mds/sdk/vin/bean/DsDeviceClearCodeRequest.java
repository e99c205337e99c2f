/*
 * Request body reporting a fault-code clearing attempt. It carries device sn, report sn, the
 * percen protocol string, state, reportType and the cleared and not-cleared system lists. It is a
 * plain holder with no validation: state and reportType are raw ints whose meanings appear only in
 * the field comments, so any value set is passed on unchanged. toString renders every field for
 * logging.
 */
package com.jallalor.mds.sdk.vin.bean;

import java.util.List;

public class DsDeviceClearCodeRequest {
    /**
     * 当前设备sn
     */
    private String sn;
    /**
     * 清洗失败报告sn
     */
    private String reportSn;
    /**
     * cent_number 诊断协议 },
     * en_number 厂家协议
     */
    private String percen;
    /**
     * 清洗状态: 0.成功 1.失败
     */
    private int state;
    /**
     * 类型
     0.快捷清洗
     1.动态报告
     2.静态报告
     */
    private int reportType;

    /**
     * 可清洗的系统信息
     */
    private List<DsClearSysInfo> clearedSysList;

    /**
     * 不可清洗的系统信息
     */
    private List<DsClearSysInfo> notClearSysList;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getReportSn() {
        return reportSn;
    }

    public void setReportSn(String reportSn) {
        this.reportSn = reportSn;
    }

    public String getPercen() {
        return percen;
    }

    public void setPercen(String percen) {
        this.percen = percen;
    }

    public int getState() {
        return state;
    }

    /**
     * Any int is stored; only 0 and 1 have documented meanings.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getReportType() {
        return reportType;
    }

    /**
     * Any int is stored; only 0, 1 and 2 have documented meanings.
     */
    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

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

    /**
     * Strings are quoted and ints are bare; a list that was never set prints as "null".
     */
    @Override
    public String toString() {
        return "DsDeviceClearCodeRequest{" +
                "sn='" + sn + '\'' +
                ", reportSn='" + reportSn + '\'' +
                ", percen='" + percen + '\'' +
                ", state=" + state +
                ", reportType=" + reportType +
                ", clearedSysList=" + clearedSysList +
                ", notClearSysList=" + notClearSysList +
                '}';
    }
}
