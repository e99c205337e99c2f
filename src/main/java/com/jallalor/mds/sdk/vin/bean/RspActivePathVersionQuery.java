/*
 * Response wrapper with a success flag, a result string and a list of PathFromDiagnose entries.
 * The list is returned as set and is null until then.
 */
package com.jallalor.mds.sdk.vin.bean;

import java.util.List;


public class RspActivePathVersionQuery {
    private List<PathFromDiagnose> data;
    private String result;
    private boolean success;

    public List<PathFromDiagnose> getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<PathFromDiagnose> data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
