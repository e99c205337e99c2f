/*
 * Wraps a single list of ReportType entries on top of BaseBean, with a plain getter and setter.
 */
package com.jallalor.cly.sdk.bean.report;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class ReportTypes extends BaseBean{

    private List<ReportType> list;

    public List<ReportType> getList() {
        return list;
    }

    public void setList(List<ReportType> list) {
        this.list = list;
    }
}
