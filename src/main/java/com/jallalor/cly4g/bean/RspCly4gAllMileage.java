/*
 * Extends BaseRsp with a list of Cly4gAllMileage day values and a startDate and endDate range,
 * each set through its own setter, apart from the list.
 */
package com.jallalor.cly4g.bean;

import java.util.List;

/**
 * Daily 4G values of a period; the queried dates are stored on it.
 */
public class RspCly4gAllMileage extends BaseRsp {
    private List<Cly4gAllMileage> data;
    /**
     * Nothing here ties these dates to the entries in data; both strings stay null until they are
     * set.
     */
    private String startDate;
    private String endDate;

    public List<Cly4gAllMileage> getData() {
        return data;
    }

    public void setData(List<Cly4gAllMileage> data) {
        this.data = data;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
