/*
 * Wraps a list of VehicleDownloadInfo entries under one resultcode. Each entry also carries its
 * own resultcode, so the outer code and the per-entry codes are separate values.
 */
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

    public void setData(List<VehicleDownloadInfo> data) {
        this.data = data;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }
}
