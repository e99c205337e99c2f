/*
 * Response bean whose data is a single boolean, held next to the success flag, a result string and
 * a message.
 */
package com.jallalor.mds.sdk.vin.bean;


public class VciBandSunReportStatBean {
    /**
     * Read through getData rather than isData; it starts false, so an absent value reads the same
     * as false.
     */
    private boolean data;
    private String message;
    private String result;
    private boolean success;

    public boolean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
