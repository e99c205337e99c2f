/*
 * Groups a list of VehicleData entries with md5 and resultcode strings. The bean neither computes
 * md5 nor checks it against content.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;


public class NetVehicleDataBean {
    private List<VehicleData> content;
    private String md5;
    private String resultcode;

    public List<VehicleData> getContent() {
        return content;
    }

    public String getMd5() {
        return md5;
    }

    public String getResultcode() {
        return resultcode;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getContent.
     */
    public void setContent(List<VehicleData> content) {
        this.content = content;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }
}
