/*
 * Extends BaseTctRsp to carry one Tcp603Data payload in data, which stays null until set.
 */
package com.jallalor.cly4g.bean;

public class Tcp603Rsp extends BaseTctRsp{
    private Tcp603Data data;

    public Tcp603Data getData() {
        return data;
    }

    public void setData(Tcp603Data data) {
        this.data = data;
    }
}
