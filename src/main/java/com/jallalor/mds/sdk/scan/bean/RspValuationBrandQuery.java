package com.jallalor.mds.sdk.scan.bean;

public class RspValuationBrandQuery {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    private java.util.List<ValuationVehicle> data;

    public java.util.List<ValuationVehicle> getData() {
        return data;
    }

    public void setData(java.util.List<ValuationVehicle> data) {
        this.data = data;
    }

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
