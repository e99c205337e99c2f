package com.jallalor.mds.sdk.vin.bean;


public class RspVinLibDbQuery {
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
}
