/*
 * Extends BaseTctRsp to carry one Tcp768Data payload in data, which stays null until set.
 */
package com.jallalor.cly4g.bean;

public class Tcp768Rsp extends BaseTctRsp{
    private Tcp768Data data;

    public Tcp768Data getData() {
        return data;
    }

    public void setData(Tcp768Data data) {
        this.data = data;
    }
}
