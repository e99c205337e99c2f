package com.jallalor.mds.sdk.scan.bean;

public class RspValuationProvinceOrCityQuery {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    private java.util.List<ValuationArea> data;

    public java.util.List<ValuationArea> getData() {
        return data;
    }

    public void setData(java.util.List<ValuationArea> data) {
        this.data = data;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
