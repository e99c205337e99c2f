/*
 * Extends BaseRsp to carry one Cly4gJBTTrack payload in data, which stays null until set.
 */
package com.jallalor.cly4g.bean;

public class RspCly4gJBTTrack extends BaseRsp{
    private Cly4gJBTTrack data;

    public Cly4gJBTTrack getData() {
        return data;
    }

    public void setData(Cly4gJBTTrack data) {
        this.data = data;
    }
}
