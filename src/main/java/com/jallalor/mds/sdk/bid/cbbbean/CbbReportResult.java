package com.jallalor.mds.sdk.bid.cbbbean;

/**
 * Box server answer with a CbbReportBean payload.
 */
public class CbbReportResult extends CbbBaseBean {
    private CbbReportBean data;

    public CbbReportBean getData() {
        return data;
    }

    public void setData(CbbReportBean data) {
        this.data = data;
    }
}
