package com.jallalor.mds.sdk.httpbean;

import com.jallalor.mds.sdk.okhttp.model.Progress;


public class DownloadVehicleData {
    private String en;
    private String enBrand;
    private String enCountry;
    private String filesize;
    private String hardwareAppVersion;
    private String md5;
    private String module;
    private Progress progress;
    private String vehiclenum;

    public String getEn() {
        return en;
    }

    public String getEnBrand() {
        return enBrand;
    }

    public String getEnCountry() {
        return enCountry;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getHardwareAppVersion() {
        return hardwareAppVersion;
    }

    public String getMd5() {
        return md5;
    }

    public String getModule() {
        return module;
    }

    public Progress getProgress() {
        return progress;
    }

    public String getVehiclenum() {
        return vehiclenum;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }
}
