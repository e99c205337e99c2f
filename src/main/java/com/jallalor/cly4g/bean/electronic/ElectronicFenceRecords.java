/*
 * Extends BaseBean with a data list of ElectronicFenceRecord items; the getter and setter pass the
 * same list reference through without copying.
 */
package com.jallalor.cly4g.bean.electronic;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class ElectronicFenceRecords extends BaseBean {
    private List<ElectronicFenceRecord> data;

    public List<ElectronicFenceRecord> getData() {
        return data;
    }

    public void setData(List<ElectronicFenceRecord> data) {
        this.data = data;
    }
}
