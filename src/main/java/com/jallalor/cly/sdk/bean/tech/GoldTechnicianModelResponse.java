/*
 * Holds a list response of GoldTechnicianModel entries plus a result code and counts, without
 * extending BaseBean. The int counts default to 0 and data to null until set.
 */
package com.jallalor.cly.sdk.bean.tech;

import java.util.List;

public class GoldTechnicianModelResponse {
    private String result_code;
    private int count;
    private int fault_state;
    private int unread_count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFault_state() {
        return fault_state;
    }

    public void setFault_state(int fault_state) {
        this.fault_state = fault_state;
    }

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public List<GoldTechnicianModel> getData() {
        return data;
    }

    public void setData(List<GoldTechnicianModel> data) {
        this.data = data;
    }

    /**
     * Declared after its accessors; getData returns null rather than an empty list when nothing
     * was set.
     */
    private List<GoldTechnicianModel> data;

}
