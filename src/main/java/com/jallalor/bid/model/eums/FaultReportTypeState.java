/*
 * Two report list types coded 1 and 2, each with an int code and a label.
 */
package com.jallalor.bid.model.eums;

import java.io.Serializable;

/**
 * @desc 检测报告的类型
 */

public enum FaultReportTypeState implements Serializable {
    STATE_MY_CAR(1, "我爱车的报告"),
    STATE_READ(2, "我看过的报告");
    int stateCode;
    String stateDesc;

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    FaultReportTypeState(int stateCode, String stateDesc) {
        this.stateCode = stateCode;
        this.stateDesc = stateDesc;
    }

    /**
     * Maps 1 and 2 to their matching labels and returns an empty string for any other value.
     * Labels are read at call time, so setStateDesc changes the result.
     */
    public static String getCheckOrign(int state) {
        String check = "";
        switch (state) {
            case 1:
                check = STATE_MY_CAR.stateDesc;
                break;
            case 2:
                check = STATE_READ.stateDesc;
                break;
        }
        return check;
    }

}
