/*
 * Extends BaseTctRsp to carry one Tcp604Data payload in data, which stays null until set.
 */
package com.jallalor.cly4g.bean;

/**
 * 提交扫描系统的响应
 */
public class Tcp604Rsp extends BaseTctRsp {
    private Tcp604Data data;

    public Tcp604Data getData() {
        return data;
    }

    public void setData(Tcp604Data data) {
        this.data = data;
    }
}
