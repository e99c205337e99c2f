/*
 * Extends BaseTctRsp to carry one Tcp773Data payload in data, which stays null until set.
 */
package com.jallalor.cly4g.bean;

/**
 * 删除故障码成功
 */
public class Tcp773Rsp extends BaseTctRsp {
    private Tcp773Data data;

    public Tcp773Data getData() {
        return data;
    }

    public void setData(Tcp773Data data) {
        this.data = data;
    }

}
