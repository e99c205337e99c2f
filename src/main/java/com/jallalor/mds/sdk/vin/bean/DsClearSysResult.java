/*
 * Response holder with a success flag and DsClearSysResultInfo data. The public result field has
 * no accessors and is read or written directly.
 */
package com.jallalor.mds.sdk.vin.bean;


public class DsClearSysResult {
    public String result;
    private DsClearSysResultInfo data;
    private boolean success;

    public DsClearSysResultInfo getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DsClearSysResultInfo data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
