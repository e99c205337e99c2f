package com.jallalor.mds.sdk.bid.cbbbean;

import com.jallalor.mds.sdk.scan.bean.TestableSysInfo;

public class CbbReadServerSystemResult {
    private TestableSysInfo data;

    public TestableSysInfo getData() {
        return data;
    }

    public void setData(TestableSysInfo data) {
        this.data = data;
    }
}
