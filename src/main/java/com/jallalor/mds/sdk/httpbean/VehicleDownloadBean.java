package com.jallalor.mds.sdk.httpbean;

import java.util.List;


public class VehicleDownloadBean {
    private List<VehicleDownloadInfo> data;
    private String resultcode;

    public List<VehicleDownloadInfo> getData() {
        return data;
    }

    public String getResultcode() {
        return resultcode;
    }
}
