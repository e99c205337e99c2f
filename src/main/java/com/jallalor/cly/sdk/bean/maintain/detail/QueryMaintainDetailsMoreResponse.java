/*
 * Response wrapper that carries a list of maintenance schemes in `data` on top of the BaseBean
 * fields.
 */
package com.jallalor.cly.sdk.bean.maintain.detail;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class QueryMaintainDetailsMoreResponse extends BaseBean {
    private List<QueryMaintainDetailsMoreScheme> data;

    public List<QueryMaintainDetailsMoreScheme> getData() {
        return data;
    }

    public void setData(List<QueryMaintainDetailsMoreScheme> data) {
        this.data = data;
    }
}
