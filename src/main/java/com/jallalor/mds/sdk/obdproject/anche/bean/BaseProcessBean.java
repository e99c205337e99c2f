/*
 * Holds cmd and plateNum as Strings that start as null, each with a plain getter and setter and no
 * other logic.
 */
package com.jallalor.mds.sdk.obdproject.anche.bean;

public class BaseProcessBean {
    private String cmd;
    private String plateNum;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }
}
