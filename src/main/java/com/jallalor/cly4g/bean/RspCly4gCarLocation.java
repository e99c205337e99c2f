/*
 * Extends BaseRsp to carry one Cly4gCarLocation payload in data, which stays null until set.
 */
package com.jallalor.cly4g.bean;

public class RspCly4gCarLocation extends BaseRsp{
    private Cly4gCarLocation data;

    public Cly4gCarLocation getData() {
        return data;
    }

    public void setData(Cly4gCarLocation data) {
        this.data = data;
    }
}
