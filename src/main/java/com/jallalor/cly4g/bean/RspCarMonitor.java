/*
 * Extends BaseRsp with a single CarMonitor payload in data, which stays null until setData runs.
 */
package com.jallalor.cly4g.bean;

public class RspCarMonitor extends BaseRsp{
    private CarMonitor data;

    public CarMonitor getData() {
        return data;
    }

    public void setData(CarMonitor data) {
        this.data = data;
    }
}
