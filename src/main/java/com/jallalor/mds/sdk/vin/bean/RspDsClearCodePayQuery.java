/*
 * Response holder with a status string and a success flag, with no logic; status is null and
 * success is false until set.
 */
package com.jallalor.mds.sdk.vin.bean;


public class RspDsClearCodePayQuery {
    private String status;
    private boolean success;

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
