/*
 * Response bean for the VIN library query: IVinService.dsResourceVinQuery delivers it, and its
 * data is the same entity type that IBrandFromVinCheckCallback.checkResult receives.
 */
package com.jallalor.mds.sdk.vin.bean;


public class RspVinLibDbQuery {
    /**
     * Stays null when not set, whatever success says.
     */
    private VinLibDownloadEntity data;
    private String result;
    private boolean success;

    public VinLibDownloadEntity getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(VinLibDownloadEntity data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
