/*
 * Describes the diagnosis of one vehicle system: its id, name, detection type, path and fault-code
 * list. It also holds a state field whose values are the constants declared at the top.
 */
package com.jallalor.cly4g.bean;

import java.util.List;

/**
 * 获取系统的故障码
 */
public class Tcp768Data {
    public static   final int NORMAL_CODE = 1;//完成诊断，无故障码

    public static final  int FAULT_CODE = -1;//完成诊断，当前有故障码

    public static     final int CHECKING_CODE = 2;//当前正在诊断中

    public static     final int NO_CONFIGURE_CODE = 3;//车系没配置

    public static     final int WAITING_CODE = 0;//等待进入此系统诊断的状态

    private String systemName;
    private int systemId;
    private int detectionType;//1：浅层检测；2：深层检测
    private String activePath;
    private List<FaultCodesBean> dtcList;

    /**
     * Starts at 0, which equals WAITING_CODE. The values do not follow the order of progress:
     * FAULT_CODE is -1 while CHECKING_CODE is 2. Compare against the named constants, because a
     * test like state > 0 would count CHECKING_CODE and NO_CONFIGURE_CODE as well as NORMAL_CODE.
     */
    private int checkTypeState =0;//0待诊断 1.无故障码诊断完成 -1.有故障码故障码 2.正在诊断 3.未开放诊断

    public int getCheckTypeState() {
        return checkTypeState;
    }

    /**
     * Accepts any int; nothing limits it to the five constants.
     */
    public void setCheckTypeState(int checkTypeState) {
        this.checkTypeState = checkTypeState;
    }

    public int getSystemId() {
        return systemId;
    }

    public void setSystemId(int systemId) {
        this.systemId = systemId;
    }

    public int getDetectionType() {
        return detectionType;
    }

    public void setDetectionType(int detectionType) {
        this.detectionType = detectionType;
    }

    public String getActivePath() {
        return activePath;
    }

    public void setActivePath(String activePath) {
        this.activePath = activePath;
    }

    public List<FaultCodesBean> getDtcList() {
        return dtcList;
    }

    public void setDtcList(List<FaultCodesBean> dtcList) {
        this.dtcList = dtcList;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }
}
