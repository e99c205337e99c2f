/*
 * Adds a TestableSysInfo payload to the result flag of CbbBaseBean; data stays null until it is
 * set.
 */
package com.jallalor.mds.sdk.bid.cbbbean;

import com.jallalor.mds.sdk.scan.bean.TestableSysInfo;

/**
 * Box server answer with a TestableSysInfo payload.
 */
public class CbbReadServerSystemResult extends CbbBaseBean {
    private TestableSysInfo data;

    public TestableSysInfo getData() {
        return data;
    }

    public void setData(TestableSysInfo data) {
        this.data = data;
    }
}
