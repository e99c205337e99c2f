/*
 * Response bean delivered by IVinService.getVehicleNumber: a success flag and the result as a
 * String in data, which stays null when unset.
 */
package com.jallalor.mds.sdk.vin.bean.vtool;


public class RspGetVehicleNumber {
    private String data;
    private boolean success;

    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
