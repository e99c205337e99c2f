/*
 * Plain holder of a success flag, a ValuationVehicleYearRange payload, and message and result
 * strings, with accessors and no checks.
 */
package com.jallalor.mds.sdk.scan.bean;

public class RspValuationVehicleYearRange {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Null until setData is called; readers should check it before reading its years even when
     * success is true, since nothing ties the two together.
     */
    private ValuationVehicleYearRange data;

    public ValuationVehicleYearRange getData() {
        return data;
    }

    public void setData(ValuationVehicleYearRange data) {
        this.data = data;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
