/*
 * Response wrapper listing entries that each hold a single read-only string field, na, which stays
 * null unless filled from outside.
 */
package com.jallalor.cly.sdk.bean.maintain.detail;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class QuerySchemeVehicleListResponse extends BaseBean {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public static class DataBean implements Serializable {
        private String na;
        public String getNa() { return na; }
    }
}
