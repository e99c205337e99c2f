/*
 * Extends BaseRsp to carry one DetectLatestResult payload in data, which stays null until setData
 * is called.
 */
package com.jallalor.cly4g.bean;

public class RspDetectLatestResult extends BaseRsp {
    private DetectLatestResult data;

    public DetectLatestResult getData() {
        return data;
    }

    public void setData(DetectLatestResult data) {
        this.data = data;
    }
}
