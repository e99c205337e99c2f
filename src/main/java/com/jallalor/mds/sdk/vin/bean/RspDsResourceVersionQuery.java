/*
 * One page of DsResourceFromDiagnose entries, with a result string, a success flag, and index and
 * total counters. The class keeps no relation between index, total and the size of the list. All
 * values are taken as set, and both ints are 0 until set.
 */
package com.jallalor.mds.sdk.vin.bean;

import java.util.List;


public class RspDsResourceVersionQuery {
    private List<DsResourceFromDiagnose> data;
    private int index;
    private String result;
    private int total;
    private boolean success;

    public List<DsResourceFromDiagnose> getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }

    public String getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<DsResourceFromDiagnose> data) {
        this.data = data;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
