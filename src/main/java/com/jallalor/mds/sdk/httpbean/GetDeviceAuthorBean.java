/*
 * Pairs a text result with a list of VciVehicleAuthorBean entries; the list is null until setList
 * stores the caller's list.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.List;


public class GetDeviceAuthorBean {
    private List<VciVehicleAuthorBean> list;
    private String result;

    public List<VciVehicleAuthorBean> getList() {
        return list;
    }

    public String getResult() {
        return result;
    }

    public void setList(List<VciVehicleAuthorBean> list) {
        this.list = list;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
