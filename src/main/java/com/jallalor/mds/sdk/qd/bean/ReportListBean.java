/*
 * Response wrapper extending BaseHttpRespond whose data field carries one ReportBean, null until
 * set.
 */
package com.jallalor.mds.sdk.qd.bean;

import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;

public class ReportListBean extends BaseHttpRespond {

    private ReportBean data;

    public ReportBean getData() {
        return data;
    }

    public void setData(ReportBean data) {
        this.data = data;
    }

    /**
     * Prints data through ReportBean's inherited toString, which shows a class name and hash code,
     * not field values.
     */
    @Override
    public String toString() {
        return "ReportListBean{" +
                "data=" + data +
                '}';
    }
}
