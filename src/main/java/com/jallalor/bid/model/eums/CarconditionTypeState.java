/*
 * Report period types, each an int code plus a label. getCheckOrign maps code 1 to the month label
 * and code 2 to the year label. It returns an empty string for any other value, such as 0 or 3.
 */
package com.jallalor.bid.model.eums;

import java.io.Serializable;

/**
 * @desc 检测报告的类型
 */

public enum CarconditionTypeState implements Serializable {
    STATE_CAR_MONTH(1, "月报表"),
    STATE_CAR_YEAR(2, "年报表");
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

    CarconditionTypeState(int stateCode, String stateDesc) {
        this.stateCode = stateCode;
        this.stateDesc = stateDesc;
    }

    public static String getCheckOrign(int state) {
        String check = "";
        switch (state) {
            case 1:
                // stateDesc is read at call time, so an earlier setStateDesc call changes what
                // this method returns.
                check = STATE_CAR_MONTH.stateDesc;
                break;
            case 2:
                check = STATE_CAR_YEAR.stateDesc;
                break;
        }
        return check;
    }

}
