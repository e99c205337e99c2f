/*
 * Response holder carrying a success flag and a list of DiagnosePathInfo. The list is returned
 * exactly as set and is null by default.
 */
package com.jallalor.mds.sdk.vin.bean;

import java.util.List;


public class RspDsPathResourceQuery {
    private List<DiagnosePathInfo> data;
    private boolean success;

    public List<DiagnosePathInfo> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<DiagnosePathInfo> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
