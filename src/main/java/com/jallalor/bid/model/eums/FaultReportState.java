/*
 * Report labels in two sets that reuse the same codes: four device sources coded 1 to 4, and three
 * check kinds coded 1 to 3.
 */
package com.jallalor.bid.model.eums;

import java.io.Serializable;

/**
 * @desc 检测报告
 */

public enum FaultReportState implements Serializable {
    STATE_CLY(1, "车里眼"),
    STATE_JCZ(2, "检测桩"),
    STATE_XB(3, "小奔"),
    STATE_HJG(4, "黑金刚"),
    STATE_CHECK_ALL(1, "全车检测"),
    STATE_CHECK_CUSTOM(2, "定制检测"),
    STATE_CHECK_REAL(3, "行车检测");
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

    FaultReportState(int stateCode, String stateDesc) {
        this.stateCode = stateCode;
        this.stateDesc = stateDesc;
    }

    /**
     * Resolves a code only against the check-kind set. So 1 yields the STATE_CHECK_ALL label, not
     * the STATE_CLY one, and 4 or any other unmatched value yields an empty string.
     */
    public static String getCheckOrign(int state) {
        String check = "";
        switch (state) {
            case 1:
                check = STATE_CHECK_ALL.stateDesc;
                break;
            case 2:
                check = STATE_CHECK_CUSTOM.stateDesc;
                break;
            case 3:
                check = STATE_CHECK_REAL.stateDesc;
                break;
        }
        return check;
    }

}
