/*
 * Extends BaseRsp to carry one Cly4gCarCondition payload in data, which stays null until set.
 */
package com.jallalor.cly4g.bean;

public class RspCly4gCarCondition extends BaseRsp{
    private Cly4gCarCondition data;

    public Cly4gCarCondition getData() {
        return data;
    }

    public void setData(Cly4gCarCondition data) {
        this.data = data;
    }
}
