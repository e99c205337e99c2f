/*
 * Extends BaseBean to carry a list of FenceWarnRecord entries in data, stored and returned by
 * reference.
 */
package com.jallalor.cly4g.bean.electronic;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class FenceWarnRecords extends BaseBean{

    private List<FenceWarnRecord> data;

    public List<FenceWarnRecord> getData() {
        return data;
    }

    public void setData(List<FenceWarnRecord> data) {
        this.data = data;
    }
}
